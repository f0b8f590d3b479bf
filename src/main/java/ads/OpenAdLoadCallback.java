/*
 * Loads an App Open ad for OpenAdsManager and resumes a waiting coroutine with whether the load
 * worked. On success the ad and its load time are stored on the shared manager before the
 * coroutine resumes with true. On failure only the manager's isShowingAd flag is reset, and the
 * coroutine resumes with false.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.ads.admob.OpenAdsManager;

public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final OpenAdsManager manager;
    public final CancellableContinuation continuation;

    public OpenAdLoadCallback(OpenAdsManager openAdsManager, CancellableContinuationImpl continuation) {
        this.manager = openAdsManager;
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Reset on failure as well, so the manager does not stay marked as showing after a load
        // that gave no ad.
        this.manager.isShowingAd = false;
        Boolean bool = Boolean.FALSE;
        this.continuation.resumeWith(bool);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        OpenAdsManager openAdsManager = this.manager;
        // The ad is stored before resuming, so the resumed caller can read it from the manager
        // right away.
        openAdsManager.appOpenAd = ad;
        openAdsManager.isShowingAd = false;
        // The load time is stored as milliseconds since the epoch.
        openAdsManager.lastAdLoadTime = new Date().getTime();
        Boolean bool = Boolean.TRUE;
        // Resumes only after all manager fields are set.
        this.continuation.resumeWith(bool);
    }
}
