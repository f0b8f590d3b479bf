package ixvelio.app.remove.screen.profilephoto;

import android.content.Intent;

import ads.AdsHelper;

import app.base.BaseToolActivity;
import app.core.AppLauncher;
import app.dialogs.TierSelectionCallback;
import app.editor.EditorActionHandler;
import app.remove.lambdas.AdResultLambda;
import app.ui.DispatchLambda;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;

/**
 * A tier choice callback shared by two screens. implicitId 0 expects a ProfilePhotoActivity, and
 * any other value expects a VideoEnhancerActivity. A mismatched activity fails the cast.
 */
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
                // The callback is stored on the activity before the premium plan screen is
                // launched through the activity's launcher.
                profilePhotoActivity.pendingAction = function0;
                int i2 = PremiumPlanActivity.DEFAULT_FLAG;
                Intent createPremiumPlanIntent$default = AppLauncher.createPremiumPlanIntent$default(profilePhotoActivity, "select_profile_photo_popup", null, 12);
                profilePhotoActivity.galleryLauncher.launch(createPremiumPlanIntent$default);
                return;
            default:
                VideoEnhancerActivity videoEnhancerActivity = (VideoEnhancerActivity) obj;
                videoEnhancerActivity.state = function0;
                int i10 = PremiumPlanActivity.DEFAULT_FLAG;
                // Same flow as case 0, but with its own source string, launcher and field.
                Intent createPremiumPlanIntent$default2 = AppLauncher.createPremiumPlanIntent$default(videoEnhancerActivity, "snap_bg_select_save_option", null, 12);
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
                ((AdsHelper) profilePhotoActivity.helper.getValue()).showInterstitial(profilePhotoActivity, new AdResultLambda(2, function0, profilePhotoActivity));
                return;
            default:
                VideoEnhancerActivity videoEnhancerActivity = (VideoEnhancerActivity) obj;
                // The callback is wrapped twice here: first in EditorActionHandler, then in
                // AdResultLambda.
                EditorActionHandler actionHandler = new EditorActionHandler(21, function0);
                AdsHelper adsHelper = (AdsHelper) videoEnhancerActivity.component.getValue();
                AdResultLambda adResult = new AdResultLambda(6, actionHandler, videoEnhancerActivity);
                // There are three paths. With ads off, the result runs at once with TRUE. If an ad
                // is already loaded, it is shown directly. Otherwise a load starts and showAd
                // receives the result wrapped in DispatchLambda.
                if (!adsHelper.shouldShowAds()) {
                    // Ads are off: continue right away
                    adResult.invoke(Boolean.TRUE);
                } else if (adsHelper.getInterstitialManager().interstitialAd != null) {
                    adsHelper.getInterstitialManager().showAd(videoEnhancerActivity, adResult);
                } else {
                    adsHelper.getInterstitialManager().load();
                    adsHelper.getInterstitialManager().showAd(videoEnhancerActivity, new DispatchLambda(17, adResult));
                }
                return;
        }
    }
}
