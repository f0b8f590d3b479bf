/*
 * Handles a long press on the editor top app bar by offering to revert edits. The bar's callbacks
 * are treated as a DialogButtonItem whose labelRes picks the screen. Value 0 is the remove-object
 * editor, which logs analytics and shows a revert confirmation only when its edit history can
 * revert. Value 1 does nothing, and any other value shows the same confirmation for the preview
 * screen.
 */
package app.remove.listeners;

import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditorTopAppBar;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

import app.base.BaseToolActivity;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.editor.NoOpAction;
import app.editor.PreviewCallbacks;
import app.removeobject.DialogButtonItem;
import app.removeobject.EditorActionHandler;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class TopAppBarLongClickListener implements View.OnLongClickListener {
    public final EditorTopAppBar topAppBar;

    public TopAppBarLongClickListener(EditorTopAppBar topAppBar) {
        this.topAppBar = topAppBar;
    }

    @Override  // android.view.View$OnLongClickListener
    public final boolean onLongClick(View it) {
        int initialIndex = EditorTopAppBar.initialIndex;
        Intrinsics.checkNotNullParameter(this.topAppBar, "this$0");
        TopAppBarCallbacks topAppBarCallbacks = this.topAppBar.onClicksListener;
        // Stays null when the bar has no callbacks, and that null is what orFalse receives.
        Boolean handled = null;
        if (topAppBarCallbacks != null) {
            // The callbacks must be a DialogButtonItem whose host matches the screen its labelRes
            // selects, or a ClassCastException follows.
            DialogButtonItem item = (DialogButtonItem) topAppBarCallbacks;
            boolean result = true;
            switch (item.labelRes) {
                case 0: {
                    RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) item.host;
                    int stableFlag = RemoveObjectActivity.stableFlag;
                    Bundle clickBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    // The click is logged with the session id on every long press in this mode,
                    // before the history check.
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_REVERT", clickBundle);
                    if (removeObjectActivity.getViewModel().editHistory.canRevert()) {
                        Bundle launchBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_REVERT_LAUNCH", launchBundle);
                        String title = removeObjectActivity.getString(R.string.popup_revert_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String body = removeObjectActivity.getString(R.string.popup_revert_body);
                        Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                        String button = removeObjectActivity.getString(R.string.popup_revert_button);
                        Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                        // The dialog is only shown here; its outcome comes later through
                        // EditorActionHandler actions 0 and 1 on the same activity.
                        BaseToolActivity.showConfirmDialogDefault(removeObjectActivity, title, body, button, new EditorActionHandler(removeObjectActivity, 0), new EditorActionHandler(removeObjectActivity, 1), 4);
                    }
                    // The history is checked again after the dialog is shown, so a long press with
                    // nothing to revert returns false.
                    result = removeObjectActivity.getViewModel().editHistory.canRevert();
                    break;
                }
                case 1:
                    // Keeps result true, which consumes the long press without any action.
                    break;
                default: {
                    EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) item.host;
                    String title = editorPreviewActivity.getString(R.string.popup_revert_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String body = editorPreviewActivity.getString(R.string.popup_revert_body);
                    Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                    String button = editorPreviewActivity.getString(R.string.popup_revert_button);
                    Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                    // The preview screen passes PreviewCallbacks action 1 and a shared no-op
                    // action, and always consumes the press.
                    BaseToolActivity.showConfirmDialogDefault(editorPreviewActivity, title, body, button, new PreviewCallbacks(editorPreviewActivity, 1), NoOpAction.noOpSecondary, 4);
                    break;
                }
            }
            handled = result;
        }
        // Returning false leaves the press unconsumed, so Android may still treat the release as a
        // normal click.
        return AppUtils.orFalse(handled);
    }
}
