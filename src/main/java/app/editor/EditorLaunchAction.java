/*
 * Handles the pro or standard tier choice for several screens, with type deciding which screen
 * class target is. Choosing pro builds a premium-plan intent through AppLauncher, using a source
 * label specific to that screen, and passes it to an activity-result launcher owned by target.
 * Choosing standard registers an observer on an event source owned by target, with target as
 * lifecycle owner. Each branch casts target to the class its type expects, so type and target must
 * be given together.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import ads.LiveEvent;
import app.ads2.PremiumGateEvent;
import app.core.AppLauncher;
import app.callback.MultiCase;
import app.dialogs.TierSelectionCallback;
import app.editor.callbacks.ClickAction;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundCallbacks;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardObserver;
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

public final class EditorLaunchAction implements TierSelectionCallback {

    /**
     * The screen this callback acts on. Its runtime class must be the one that type selects in
     * both switch statements.
     */
    public final Object target;

    /**
     * 0 selects EditorPreviewActivity, 1 selects EditBackgroundFragment and 3 selects
     * SkyWizardActivity. Any other value is handled as LayerEditorActivity.
     */
    public final int type;

    public EditorLaunchAction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // app.dialogs.TierSelectionCallback
    public final void onProSelected() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) obj;
                ActivityResultLauncher launcher = editorPreviewActivity.secondaryLauncher;
                int defaultFlag = PremiumPlanActivity.DEFAULT_FLAG;
                // Only the source string differs between branches. The null and 12 arguments are
                // the same in every call to createPremiumPlanIntent.
                launcher.launch(AppLauncher.createPremiumPlanIntent(editorPreviewActivity, "select_tier_popup", null, 12));
                break;
            case 1:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) obj;
                ActivityResultLauncher launcher2 = editBackgroundFragment.colorPickLauncher;
                int defaultFlag2 = PremiumPlanActivity.DEFAULT_FLAG;
                Context contextRequireContext = editBackgroundFragment.requireContext();
                // requireContext throws if the fragment is not attached, so a tier choice must
                // arrive while the fragment is attached.
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                launcher2.launch(AppLauncher.createPremiumPlanIntent(contextRequireContext, "select_remove_bg_download_popup", null, 12));
                break;
            // Case 2, the remove-background editor fragment, has no class here (see the README).
            case 3:
                SkyWizardActivity skyWizardActivity = (SkyWizardActivity) obj;
                ActivityResultLauncher launcher4 = skyWizardActivity.pickerLauncher;
                int defaultFlag4 = PremiumPlanActivity.DEFAULT_FLAG;
                launcher4.launch(AppLauncher.createPremiumPlanIntent(skyWizardActivity, "select_sky_wizard_download_popup", null, 12));
                break;
            default:
                LayerEditorActivity layerEditorActivity = (LayerEditorActivity) obj;
                // Stored on the activity before the premium screen is launched, so it is already
                // set by the time any result comes back.
                layerEditorActivity.pendingUndo = new ClickAction(layerEditorActivity, 14);
                int defaultFlag5 = PremiumPlanActivity.DEFAULT_FLAG;
                Intent intentCreatePremiumPlanIntent = AppLauncher.createPremiumPlanIntent(layerEditorActivity, "snap_bg_select_save_option", null, 12);
                // Unlike the other branches, this intent goes through imagePickerLauncher.
                layerEditorActivity.imagePickerLauncher.launch(intentCreatePremiumPlanIntent);
                break;
        }
    }

    @Override // app.dialogs.TierSelectionCallback
    public final void onStandardSelected() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) obj;
                PendingShapeAction pendingShapeAction = new PendingShapeAction(editorPreviewActivity, 2);
                // Registered with the activity as lifecycle owner. The MultiCase observer, code 0,
                // wraps a PendingShapeAction built with code 2.
                editorPreviewActivity.getAdsViewModel().observe(editorPreviewActivity, new MultiCase(0, pendingShapeAction, editorPreviewActivity));
                break;
            case 1:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) obj;
                LiveEvent liveEvent = (LiveEvent) editBackgroundFragment.stateLazy.getValue();
                // The observer is tied to the host activity's lifecycle, not the fragment's.
                // requireActivity throws if the fragment is detached.
                FragmentActivity fragmentActivity = editBackgroundFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                liveEvent.observe(fragmentActivity, new EditBackgroundCallbacks(editBackgroundFragment, EditBackgroundCallbacks.Action.AD_WATCHED));
                break;
            case 3:
                SkyWizardActivity skyWizardActivity = (SkyWizardActivity) obj;
                ((LiveEvent) skyWizardActivity.sharedState.getValue()).observe(skyWizardActivity, new SkyWizardObserver(skyWizardActivity, 0));
                break;
            default:
                LayerEditorActivity layerEditorActivity = (LayerEditorActivity) obj;
                ClickAction clickAction = new ClickAction(layerEditorActivity, 13);
                ((PremiumGateEvent) layerEditorActivity.premiumGate.getValue()).observe(layerEditorActivity, new MultiCase(10, clickAction, layerEditorActivity));
                break;
        }
    }
}
