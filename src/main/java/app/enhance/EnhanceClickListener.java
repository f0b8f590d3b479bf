/*
 * Routes every click on the enhance screen and its tutorial overlays through one listener type,
 * whose actionId, fixed at construction, picks the behaviour. Each case works on the shared
 * EnhanceImageActivity. Zoom cases toggle the 2x and 4x buttons so that the disabled one marks the
 * current factor, then ask the view model to run enhancement and log a zoom event. Premium cases
 * open the premium plan screen through the activity's download launcher, and tutorial cases hide
 * or show overlays and log tutorial events. Every case returns after its work, so no case falls
 * through to another.
 */
package app.enhance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.AppLauncher;
import util.SnapEditPrefs;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class EnhanceClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 10 each have their own case, and any other value,
     * negative ones included, takes the default tutorial-dismiss branch.
     */
    public final int actionId;
    public final EnhanceImageActivity activity;

    public EnhanceClickListener(EnhanceImageActivity enhanceImageActivity, int actionId) {
        this.actionId = actionId;
        this.activity = enhanceImageActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        // Default factor used only by case 4, which lowers it to 2 when 2x is the active
        // selection.
        int zoomFactor = 4;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        switch (action) {
            case 0: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Back control: defers to the activity's normal back handling.
                enhanceImageActivity.onBackPressed();
                return;
            }
            case 1: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Disabling the 2x button marks 2x as the active factor and re-enables 4x; case 4
                // later reads this state to rerun enhancement at the same factor.
                enhanceImageActivity.getBinding().btnZoom2x.setEnabled(false);
                enhanceImageActivity.getBinding().btnZoom4x.setEnabled(true);
                enhanceImageActivity.getViewModel().runEnhance(2);
                Bundle bundle = new Bundle();
                // The factor is logged as the string "2" under the zoom_factor key, so analytics
                // sees text rather than a number.
                bundle.putAll(BundleKt.bundleOf(new Pair[]{new Pair("zoom_factor", String.valueOf(2))}));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
                return;
            }
            case 2: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // 4x is gated on subscription: without a valid one, the premium plan screen opens
                // with source select_enhance_quality, and neither the buttons nor the enhancement
                // change.
                if (!SnapEditPrefs.isSubscriptionValid()) {
                    int flag = PremiumPlanActivity.DEFAULT_FLAG;
                    Intent intent = AppLauncher.createPremiumPlanIntent(enhanceImageActivity, "select_enhance_quality", null, 12);
                    enhanceImageActivity.getDownloadLauncher().launch(intent);
                } else {
                    // Mirror of case 1: disabling 4x marks it active, so a later rerun through
                    // case 4 keeps factor 4.
                    enhanceImageActivity.getBinding().btnZoom4x.setEnabled(false);
                    enhanceImageActivity.getBinding().btnZoom2x.setEnabled(true);
                    enhanceImageActivity.getViewModel().runEnhance(4);
                    Bundle bundle = new Bundle();
                    bundle.putAll(BundleKt.bundleOf(new Pair[]{new Pair("zoom_factor", String.valueOf(4))}));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
                }
                return;
            }
            case 3: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                View unlockView = enhanceImageActivity.getBinding().vUnlockPro;
                Intrinsics.checkNotNullExpressionValue(unlockView, "vUnlockPro");
                // Hides the unlock-pro banner (8 is View.GONE, so it also stops taking layout
                // space) before opening the premium plan screen with source
                // image_enhance_more_face_detected.
                unlockView.setVisibility(8);
                int flag = PremiumPlanActivity.DEFAULT_FLAG;
                Intent intent = AppLauncher.createPremiumPlanIntent(enhanceImageActivity, "image_enhance_more_face_detected", null, 12);
                enhanceImageActivity.getDownloadLauncher().launch(intent);
                return;
            }
            case 4: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Reruns at the current factor. A disabled 2x button means 2x was last chosen, so
                // zoomFactor drops to 2; otherwise it stays 4. For example, after case 1 has run,
                // btnZoom2x is disabled and runEnhance(2) is called.
                if (!enhanceImageActivity.getBinding().btnZoom2x.isEnabled()) {
                    zoomFactor = 2;
                }
                enhanceImageActivity.getViewModel().runEnhance(zoomFactor);
                return;
            }
            case 5: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Dismisses the before/after tutorial overlay; the tutorial inflater attaches this
                // action to the whole overlay root.
                enhanceImageActivity.hideOverlay();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS", new Bundle());
                return;
            }
            case 6: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", new Bundle());
                // The event is logged before showTutorial runs, so it is recorded even if showing
                // the tutorial changes the overlay state.
                enhanceImageActivity.showTutorial();
                return;
            }
            case 7: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                enhanceImageActivity.hideOverlay();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
                return;
            }
            case 8: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // performClick runs btnModel2's own click listener, so the model is selected
                // exactly as if the user had tapped it, and only then is the overlay closed.
                enhanceImageActivity.getBinding().btnModel2.performClick();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
                enhanceImageActivity.hideOverlay();
                return;
            }
            case 9: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Same as case 8 but for the third model button.
                enhanceImageActivity.getBinding().btnModel3.performClick();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
                enhanceImageActivity.hideOverlay();
                return;
            }
            case 10: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", new Bundle());
                enhanceImageActivity.hideOverlay();
                return;
            }
            // Catches every actionId not listed above and treats it as a dismissal of the
            // model-selection tutorial.
            default: {
                int marker = EnhanceImageActivity.initMarker;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", new Bundle());
                enhanceImageActivity.hideOverlay();
                return;
            }
        }
    }
}
