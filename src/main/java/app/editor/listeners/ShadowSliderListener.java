/*
 * Turns slider changes into ShadowValueAction updates on an EditorSubMenuShadowView, each run
 * through applyIfEnabled so the view decides whether it takes effect. Through onValueChange,
 * variants 0, 1 and 2 map to action kinds 0, 1 and 2, and any other variant maps to kind 3 on a
 * MiddleSlider. Only user-made changes produce an action. On its own, handleSliderChange maps
 * every variant above 1 to kind 2, so kind 3 is reachable only through onValueChange.
 */
package app.editor.listeners;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.melvovan.customview.slider.MiddleSlider;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView;

public final class ShadowSliderListener implements BaseOnChangeListener {
    /** Selects which shadow value the slider changes. */
    public final int variant;
    public final EditorSubMenuShadowView view;

    public ShadowSliderListener(EditorSubMenuShadowView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    public final void handleSliderChange(Slider slider, float f, boolean z) {
        int i;
        EditorSubMenuShadowView editorSubMenuShadowView = this.view;
        switch (variant) {
            case 0:
                int i2 = EditorSubMenuShadowView.NONE_VALUE;
                i = 0;
                Intrinsics.checkNotNullParameter(editorSubMenuShadowView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // z is the fromUser flag, so programmatic slider updates are dropped here and in
                // each branch below.
                if (z) {
                    editorSubMenuShadowView.applyIfEnabled(new ShadowValueAction(editorSubMenuShadowView, f, i));
                }
                return;
            case 1:
                i = EditorSubMenuShadowView.NONE_VALUE;
                Intrinsics.checkNotNullParameter(editorSubMenuShadowView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    editorSubMenuShadowView.applyIfEnabled(new ShadowValueAction(editorSubMenuShadowView, f, 1));
                }
                return;
            // Covers variant 2 and, when called directly, any larger variant as well.
            default:
                i = EditorSubMenuShadowView.NONE_VALUE;
                Intrinsics.checkNotNullParameter(editorSubMenuShadowView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    editorSubMenuShadowView.applyIfEnabled(new ShadowValueAction(editorSubMenuShadowView, f, 2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        // The three explicit cases all go through handleSliderChange, and only the default case
        // handles the change inline.
        switch (variant) {
            case 0:
                handleSliderChange((Slider) obj, f, z);
                return;
            case 1:
                handleSliderChange((Slider) obj, f, z);
                return;
            case 2:
                handleSliderChange((Slider) obj, f, z);
                return;
            // Variants outside 0 to 2 expect the source to be a MiddleSlider, so the cast throws
            // on a plain Slider.
            default:
                MiddleSlider slider = (MiddleSlider) obj;
                int i3 = EditorSubMenuShadowView.NONE_VALUE;
                EditorSubMenuShadowView this_OnShadowValueChanged = this.view;
                Intrinsics.checkNotNullParameter(this_OnShadowValueChanged, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                if (z) {
                    // Kind 3 is built only here and is never produced by handleSliderChange.
                    this_OnShadowValueChanged.applyIfEnabled(new ShadowValueAction(this_OnShadowValueChanged, f, 3));
                }
                return;
        }
    }
}
