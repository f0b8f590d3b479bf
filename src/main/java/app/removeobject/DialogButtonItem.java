/*
 * Top-bar save item that also serves as a dialog option callback. labelRes picks the string shown
 * as its label and also selects which save path onSave takes. The host passed in must therefore be
 * the activity type that labelRes's branch casts it to.
 */
package app.removeobject;

import android.app.Dialog;

import app.base.BaseToolActivity;

import app.dialogs.DialogOptionCallback;
import app.dialogs.SelectTierDialogFragment;
import app.dialogs.ServiceDialogFragment;
import app.editor.EditorLaunchAction;
import app.editor.PendingShapeAction;

import app.remove.listeners.TopAppBarCallbacks;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import util.SnapEditPrefs;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

public final class DialogButtonItem implements TopAppBarCallbacks, DialogOptionCallback {
    public final int labelRes;
    public final BaseToolActivity host;

    public DialogButtonItem(BaseToolActivity host, int labelRes) {
        this.labelRes = labelRes;
        this.host = host;
    }

    @Override
    public void onSelected(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getLabel() {
        String string = this.host.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Label 0, the remove-object screen: a subscriber saves the best quality at once; anyone else
     * picks a tier (high after the action gate, best opens the plans). Label 1 has no save.
     */
    @Override
    public void onSave() {
        if (this.labelRes == 0) {
            // This cast fails with ClassCastException unless the host is a RemoveObjectActivity.
            RemoveObjectActivity activity = (RemoveObjectActivity) this.host;
            if (SnapEditPrefs.isPremium()) {
                activity.getViewModel().saveImage(QualityLevel.BEST, activity.getBinding().vSnapPad.getRestoreMaskBitmap());
                return;
            }
            SelectTierDialogFragment sheet = new SelectTierDialogFragment();
            // The tier sheet receives the activity's session ID under ARG_SESSION_ID in its
            // arguments bundle.
            sheet.setArguments(BundleKt.bundleOf(new Pair("ARG_SESSION_ID", activity.getSessionId())));
            sheet.setOnSelect(best -> {
                // The sheet reports a Boolean. True runs EditorCallbacks with selector 4, and
                // false runs EditorActionHandler with selector 7. The lambda returns Unit because
                // the Kotlin function type requires it.
                if (best) new EditorCallbacks(activity, 4).invoke(null);
                else new EditorActionHandler(activity, 7).handleAction();
                return Unit.INSTANCE;
            });
            sheet.show(activity.getSupportFragmentManager(), "SelectTierDialogFragment");
        } else if (this.labelRes != 1) {
            // The editor preview: a subscriber saves at once, anyone else picks a tier.
            EditorPreviewActivity preview = (EditorPreviewActivity) this.host;
            // The preview checks isSubscriptionValid rather than isPremium. A valid subscription
            // runs PendingShapeAction with selector 2 immediately.
            if (SnapEditPrefs.isSubscriptionValid()) {
                new PendingShapeAction(preview, 2).invoke();
                return;
            }
            // Otherwise the service dialog opens with the source tag editor_preview and an
            // EditorLaunchAction bound to the preview as its follow-up.
            ServiceDialogFragment.Companion.show(preview.getSupportFragmentManager(), "editor_preview", new EditorLaunchAction(preview, 0));
        }
    }
}
