/*
 * Keeps at most one interstitial ad for a single ad unit, and loads and shows it. loadAdd starts a
 * request only when nothing is loading or cached. The result goes to an InterstitialLoadCallback
 * that holds this manager. showAd reports false at once when a load is running or no ad is cached,
 * and in the no-ad case it also starts a load. Otherwise it gives the cached ad a full-screen
 * callback that holds the ad, the caller's boolean callback and this manager, and then shows the
 * ad.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads2.InterstitialCallback;

import callbacks.InterstitialLoadCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager {
    public final Context context;
    public final String adUnitId;
    /**
     * The cached ad. This class never clears it, so loadAd refuses to reload while it is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set before the request is sent and never reset in this class. While it is true, loadAd does
     * nothing and showAd reports false.
     */
    public boolean isLoading;

    public InterstitialAdManager(Context context, String adUnitId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void loadAd() {
        // Stops parallel requests and stops replacing an ad that is still unshown.
        if (this.isLoading || this.interstitialAd != null) {
            return;
        }
        this.isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        // The load callback receives this manager, so it can store the ad and update the loading
        // flag.
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this, 3);
        InterstitialAd.load(this.context, this.adUnitId, request, interstitialLoadCallback);
    }

    // Reports false right away when no ad is ready; a missing ad also starts a new load.
    public final void showAd(Activity activity, Function1 booleanCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A load is already running, so no second request starts here.
        if (this.isLoading) {
            booleanCallback.invoke(Boolean.FALSE);
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            booleanCallback.invoke(Boolean.FALSE);
            // The caller gets false first, then a load starts, so a later showAd call can succeed.
            loadAd();
            return;
        }
        // The callback is attached before show, so full-screen events from this show reach it.
        // From here on, the outcome reaches booleanCallback through InterstitialCallback, not
        // directly.
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(interstitialAd, booleanCallback, this, 1));
        interstitialAd.show(activity);
    }
}
