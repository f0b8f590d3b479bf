/*
 * Records the result of an interstitial ad load on the shared manager. A loaded ad is stored and a
 * failure clears the stored ad; both outcomes clear the loading flag.
 */
package callbacks;

import ads.InterstitialAdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps a loaded ad for the next show; either outcome lets a new load start. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final int mode;

    public InterstitialLoadCallback(InterstitialAdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.manager.interstitialAd = ad;
        // The ad is stored before the flag drops, so once isLoading is false the new ad is already
        // in place.
        this.manager.isLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load also drops any earlier ad, so the manager holds no ad until a later load
        // succeeds.
        this.manager.interstitialAd = null;
        this.manager.isLoading = false;
    }
}
