/*
 * Click handler for the remove-object tutorial overlay, with classId selecting the control it
 * serves. A classId of 0 dismisses whichever tip is showing, 1 acts on that tip's button, and 2 or
 * any higher value picks a tool from the spotlight. Each path except one logs a Firebase Analytics
 * event named after the tip and control, and most paths then run the optional callback. Tip
 * visibility is read from the activity's tutorialBinding, and the auto AI tip takes priority over
 * the brush tip.
 */
package app.removeobject;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import core.AppContext;
import util.SnapEditPrefs;
import app.remove.listeners.AutoAiMode;
import binding.RemoveObjectTutorialBinding;
import app.util.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class TutorialClickListener implements View.OnClickListener {
    public final int classId;
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public TutorialClickListener(RemoveObjectActivity removeObjectActivity, Function0 function0, int classId) {
        this.classId = classId;
        this.activity = removeObjectActivity;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int id = this.classId;
        Function0 function0 = this.callback;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (id) {
            case 0: {
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                RemoveObjectTutorialBinding editorPreviewBinding = removeObjectActivity.tutorialBinding;
                LinearLayout autoAiTip;
                Boolean autoAiTipVisible;
                // Visibility 0 is View.VISIBLE. A null binding or tip leaves the Boolean null,
                // which is passed to AppUtils.orFalse instead of being unboxed.
                if (editorPreviewBinding != null && (autoAiTip = (LinearLayout) editorPreviewBinding.autoAiTip) != null) {
                    autoAiTipVisible = autoAiTip.getVisibility() == 0;
                } else {
                    autoAiTipVisible = null;
                }
                if (!AppUtils.orFalse(autoAiTipVisible)) {
                    RemoveObjectTutorialBinding editorPreviewBinding2 = removeObjectActivity.tutorialBinding;
                    Boolean brushTipVisible = null;
                    if (editorPreviewBinding2 != null) {
                        View brushTip = editorPreviewBinding2.brushTip;
                        if (brushTip != null) {
                            brushTipVisible = brushTip.getVisibility() == 0;
                        }
                    }
                    // The brush tip is checked only when the auto AI tip is not visible. If
                    // neither tip is visible, the whole tutorial is hidden with no analytics
                    // event.
                    if (AppUtils.orFalse(brushTipVisible)) {
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        removeObjectActivity.dismissBrushTutorial();
                    } else {
                        removeObjectActivity.hideTutorial();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    removeObjectActivity.dismissAutoAiTutorial();
                }
                // The callback, if one was given, runs after any of the three dismiss paths.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 1: {
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                RemoveObjectTutorialBinding editorPreviewBinding3 = removeObjectActivity.tutorialBinding;
                LinearLayout autoAiTip2;
                Boolean autoAiTipVisible2;
                if (editorPreviewBinding3 != null && (autoAiTip2 = (LinearLayout) editorPreviewBinding3.autoAiTip) != null) {
                    autoAiTipVisible2 = autoAiTip2.getVisibility() == 0;
                } else {
                    autoAiTipVisible2 = null;
                }
                // This is the same visibility test as in the dismiss case, so the button acts on
                // the auto AI tip whenever it is visible, even if the brush tip is visible too.
                if (!AppUtils.orFalse(autoAiTipVisible2)) {
                    RemoveObjectTutorialBinding editorPreviewBinding4 = removeObjectActivity.tutorialBinding;
                    Boolean brushTipVisible2 = null;
                    if (editorPreviewBinding4 != null) {
                        View brushTip2 = editorPreviewBinding4.brushTip;
                        if (brushTip2 != null) {
                            brushTipVisible2 = brushTip2.getVisibility() == 0;
                        }
                    }
                    if (AppUtils.orFalse(brushTipVisible2)) {
                        IxveLioApplication instance = IxveLioApplication.instance;
                        // The show_brush preference is set to true before the event is logged and
                        // the tutorial is hidden.
                        SnapEditPrefs.putBooleanPref(AppContext.get(), "show_brush", true);
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                        removeObjectActivity.hideTutorial();
                        if (function0 != null) {
                            function0.invoke();
                            return;
                        }
                        return;
                    }
                    // With neither tip visible, the button only hides the tutorial and runs the
                    // callback; it writes no preference and logs nothing.
                    removeObjectActivity.hideTutorial();
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    }
                    return;
                }
                IxveLioApplication instance2 = IxveLioApplication.instance;
                // The auto AI button records SHOWN_AI_TUTORIAL and selects auto AI. Unlike every
                // other path here, it returns without running the callback.
                SnapEditPrefs.putBooleanPref(AppContext.get(), "SHOWN_AI_TUTORIAL", true);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                removeObjectActivity.selectAutoAi();
                return;
            }
            case 2: {
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // A spotlight tap dismisses the auto AI tip and switches the mode holder to the
                // auto tool, whatever the tips' visibility is.
                removeObjectActivity.dismissAutoAiTutorial();
                // AutoAiMode here is the imported app.remove.listeners type, because a single-type
                // import shadows the class of the same name in this package.
                removeObjectActivity.getBinding().modeHolder.selectTool(AutoAiMode.AUTO);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            default: {
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Any classId other than 0, 1 and 2 lands here: the brush tip is dismissed and the
                // manual tool is selected.
                removeObjectActivity.dismissBrushTutorial();
                removeObjectActivity.getBinding().modeHolder.selectTool(AutoAiMode.MANUAL);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
        }
    }
}
