/*
 * Full-screen callbacks for one interstitial showing: dismissal reports true and a failed show
 * reports false. In both cases the manager's interstitialAd is cleared before the callback runs,
 * and loading of the next ad starts after it.
 */
package app.ads2;

import ads.InterstitialAdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

/** True once the ad is closed, false when it could not be shown; either way the next one loads. */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final Function1 callback;
    public final InterstitialAdManager manager;
    public final int mode;

    public InterstitialCallback(InterstitialAd ad, Function1 callback, InterstitialAdManager manager, int mode) {
        this.ad = ad;
        this.callback = callback;
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before the callback, so code run by the callback finds no ad held by the
        // manager.
        this.manager.interstitialAd = null;
        this.callback.invoke(Boolean.TRUE);
        this.manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.interstitialAd = null;
        this.callback.invoke(Boolean.FALSE);
        this.manager.loadAd();
    }
}
