/*
 * Wraps an App Open ad load as a suspend result of type nullable AppOpenAd. Unlike the
 * manager-bound load callback, it writes no shared state and leaves storing the ad to the resumed
 * caller.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

// Resumes with the loaded ad, or with null when loading fails.
public final class OpenAdSuspendCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final CancellableContinuation continuation;

    public OpenAdSuspendCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The LoadAdError is dropped, so the caller cannot tell why the load failed.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.continuation.resumeWith(ad);
    }
}
