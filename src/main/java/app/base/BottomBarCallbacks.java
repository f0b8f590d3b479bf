/*
 * Bottom bar actions for an editor screen passed in as the target. Close goes back first, then
 * logs TOOL_EDITOR_CLICK_CANCEL with the view model's title as current_tool_name. Done hands off
 * to the screen's setupEditor.
 */
package app.base;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import app.remove.listeners.EditorBottomBarCallbacks;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import kotlin.Pair;

/** Close goes back and logs the cancel; done runs the screen's setupEditor. */
public final class BottomBarCallbacks implements EditorBottomBarCallbacks {
    public final int a;
    public final Object b;

    public BottomBarCallbacks(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onClose() {
        // The target has to be a BaseEditorActivity, or this cast throws.
        BaseEditorActivity activity = (BaseEditorActivity) b;
        activity.onBackPressed();
        // The title is read after going back, from the same view model.
        Bundle bundle = BundleKt.bundleOf(new Pair("current_tool_name", activity.getViewModel().getTitle()));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_CLICK_CANCEL", bundle);
    }

    @Override
    public void onDone() {
        ((BaseEditorActivity) b).setupEditor();
    }
}
