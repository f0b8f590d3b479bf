/*
 * Handles the two choices of a tier-selection dialog for one of two screens, picked by implicitId:
 * 0 means a ProfilePhotoActivity and any other value a VideoEnhancerActivity. The pro choice parks
 * the callback on the activity and opens the premium plan screen through that activity's launcher.
 * The standard choice hands the callback to an interstitial ad, or runs it directly when
 * AdsViewModel wants no ad. The activity passed in must match implicitId, or the casts throw
 * ClassCastException.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Intent;

import ads.AdsViewModel;

import app.base.BaseToolActivity;
import app.core.AppLauncher;
import app.dialogs.TierSelectionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

public final class PhotoSourceHandler implements TierSelectionCallback {
    public final BaseToolActivity activity;
    public final Function0 callback;
    public final int implicitId;

    public PhotoSourceHandler(BaseToolActivity activity, Function0 function0, int i2) {
        this.implicitId = i2;
        this.callback = function0;
        this.activity = activity;
    }

    @Override // app.dialogs.TierSelectionCallback
    public void onProSelected() {
        Function0 function0 = this.callback;
        Object obj = this.activity;
        switch (this.implicitId) {
            case 0:
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) obj;
                // The callback is not run here. It is only stored as the activity's pendingAction
                // before the premium plan intent is launched.
                profilePhotoActivity.pendingAction = function0;
                int i2 = PremiumPlanActivity.DEFAULT_FLAG;
                Intent createPremiumPlanIntent$default = AppLauncher.createPremiumPlanIntent(profilePhotoActivity, "select_profile_photo_popup", null, 12);
                profilePhotoActivity.galleryLauncher.launch(createPremiumPlanIntent$default);
                return;
            // This branch mirrors case 0 and differs only in activity type, the field the callback
            // is stored in, the source string and the launcher used.
            default:
                VideoEnhancerActivity videoEnhancerActivity = (VideoEnhancerActivity) obj;
                videoEnhancerActivity.state = function0;
                int i10 = PremiumPlanActivity.DEFAULT_FLAG;
                Intent createPremiumPlanIntent$default2 = AppLauncher.createPremiumPlanIntent(videoEnhancerActivity, "snap_bg_select_save_option", null, 12);
                videoEnhancerActivity.resultLauncher.launch(createPremiumPlanIntent$default2);
                return;
        }
    }

    @Override // app.dialogs.TierSelectionCallback
    public void onStandardSelected() {
        Function0 function0 = this.callback;
        Object obj = this.activity;
        switch (this.implicitId) {
            case 0:
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) obj;
                AdsViewModel ads = (AdsViewModel) profilePhotoActivity.helper.getValue();
                // The action runs once the interstitial closes, shown or not.
                Function1<Boolean, Unit> afterAd = shown -> {
                    function0.invoke();
                    return Unit.INSTANCE;
                };
                // When shouldShowAd is false, no ad is requested and the callback runs straight
                // away on the calling thread.
                if (!ads.shouldShowAd()) {
                    afterAd.invoke(Boolean.TRUE);
                } else {
                    ads.interstitialAdLazy.getValue().showAd(profilePhotoActivity, afterAd);
                }
                return;
            default:
                VideoEnhancerActivity videoEnhancerActivity = (VideoEnhancerActivity) obj;
                AdsViewModel adsHelper = (AdsViewModel) videoEnhancerActivity.component.getValue();
                // Same flow as the ProfilePhotoActivity branch, but the AdsViewModel comes from
                // the activity's component holder.
                Function1<Boolean, Unit> adResult = shown -> {
                    function0.invoke();
                    return Unit.INSTANCE;
                };
                // With ads off the result runs at once with TRUE.
                if (!adsHelper.shouldShowAd()) {
                    // Ads are off: continue right away
                    adResult.invoke(Boolean.TRUE);
                } else {
                    // The callback is handed to the interstitial and runs only when showAd invokes
                    // it.
                    adsHelper.interstitialAdLazy.getValue().showAd(videoEnhancerActivity, adResult);
                }
                return;
        }
    }
}
