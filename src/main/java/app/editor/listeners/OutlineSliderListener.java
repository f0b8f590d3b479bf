/*
 * Turns Material slider changes into outline updates on an EditorSubMenuOutlineView. Variant 0
 * builds an OutlineValueAction with kind 0, and every other variant builds one with kind 1.
 * Changes not made by the user are ignored. As in the colour listener, when no outline is
 * selected, applySliderValues runs in place of the action.
 */
package app.editor.listeners;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import app.onboarding.UiHelpers;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView;

public final class OutlineSliderListener implements BaseOnChangeListener {
    /** Selects which outline value the slider changes. */
    public final int variant;
    public final EditorSubMenuOutlineView view;

    public OutlineSliderListener(EditorSubMenuOutlineView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    public final void handleSliderChange(Slider slider, float f, boolean z) {
        int i;
        EditorSubMenuOutlineView editorSubMenuOutlineView = this.view;
        OutlineValueAction outlineValueAction;
        switch (variant) {
            case 0:
                int i2 = EditorSubMenuOutlineView.NONE_VALUE;
                i = 0;
                Intrinsics.checkNotNullParameter(editorSubMenuOutlineView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // z is the slider's fromUser flag, so values set from code never produce an
                // action.
                if (z) {
                    outlineValueAction = new OutlineValueAction(editorSubMenuOutlineView, f, i);
                    break;
                } else {
                    return;
                }
            default:
                i = EditorSubMenuOutlineView.NONE_VALUE;
                Intrinsics.checkNotNullParameter(editorSubMenuOutlineView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    outlineValueAction = new OutlineValueAction(editorSubMenuOutlineView, f, 1);
                    break;
                } else {
                    return;
                }
        }
        // The action is built before this check but runs only when an outline exists; with none
        // selected, the view reapplies its slider values instead.
        if (UiHelpers.isNoneOutline(editorSubMenuOutlineView.currentOutline)) {
            editorSubMenuOutlineView.applySliderValues();
        } else {
            outlineValueAction.invoke();
        }
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        int iid = this.variant;
        // The cast assumes the listener is registered on a Slider; any other source throws
        // ClassCastException.
        handleSliderChange((Slider) obj, f, z);
    }
}
