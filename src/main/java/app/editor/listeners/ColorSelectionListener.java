/*
 * Routes a colour chosen in a colour-item list to either an outline sub-menu or a shadow sub-menu,
 * picked by the variant given at construction. A chosen colour string is wrapped in an
 * AnimeResultUiModel, with kind 8 for outline and 9 for shadow. The outline branch runs that model
 * itself, while the shadow branch hands it to the view's applyIfEnabled. A click on the picker
 * item instead opens ColorPickerDialogFragment with a handler bound to the same view. The view
 * must be an EditorSubMenuOutlineView when variant is 0 and an EditorSubMenuShadowView otherwise,
 * because each branch casts it without checking.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.editor.helpers.ColorPickerTag;

import app.onboarding.UiHelpers;

import colorpicker.ColorPickerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import photoeditor.callbacks.AnimeResultUiModel;

import ixvelio.app.remove.melvovan.customview.ColorItemListener;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView;

public final class ColorSelectionListener implements ColorItemListener {
    /** 0 for the outline menu, anything else for the shadow menu. */
    public final int variant;
    /**
     * Cast to the outline or shadow sub-menu type according to variant, so a mismatched pairing
     * throws ClassCastException on the first callback rather than at construction.
     */
    public final ConstraintLayout view;

    public ColorSelectionListener(ConstraintLayout view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void onColorItemSelected(String str) {
        // Throws at once on a null colour, before any view is touched.
        Intrinsics.checkNotNullParameter(str, "color");
        switch (this.variant) {
            case 0:
                EditorSubMenuOutlineView editorSubMenuOutlineView = (EditorSubMenuOutlineView) this.view;
                AnimeResultUiModel animeResultUiModel = new AnimeResultUiModel(8, editorSubMenuOutlineView, str);
                int i = EditorSubMenuOutlineView.NONE_VALUE;
                // With no outline selected the colour is not applied: applySliderValues runs
                // instead, and the action built just above is dropped unused.
                if (UiHelpers.isNoneOutline(editorSubMenuOutlineView.currentOutline)) {
                    editorSubMenuOutlineView.applySliderValues();
                    return;
                } else {
                    animeResultUiModel.invoke();
                    return;
                }
            // Every variant other than 0, not just 1, is treated as the shadow menu.
            default:
                EditorSubMenuShadowView editorSubMenuShadowView = (EditorSubMenuShadowView) this.view;
                AnimeResultUiModel outlineColorAction = new AnimeResultUiModel(9, editorSubMenuShadowView, str);
                int i2 = EditorSubMenuShadowView.NONE_VALUE;
                // Whether the colour change actually runs is left to the shadow view's
                // applyIfEnabled.
                editorSubMenuShadowView.applyIfEnabled(outlineColorAction);
                return;
        }
    }

    @Override
    public final void onColorPickerItemClicked() {
        EditorSubMenuOutlineView editorSubMenuOutlineView;
        AppCompatActivity appCompatActivity;
        ColorPickerTag colorPickerTag;
        FragmentManager supportFragmentManager;
        EditorSubMenuShadowView this_showColorPicker;
        switch (this.variant) {
            case 0:
                editorSubMenuOutlineView = (EditorSubMenuOutlineView) this.view;
                // The picker opens only while an outline is set; with none selected the click does
                // nothing.
                if (!UiHelpers.isNoneOutline(editorSubMenuOutlineView.currentOutline)) {
                    Context context2 = editorSubMenuOutlineView.getContext();
                    // The dialog needs an AppCompatActivity's support fragment manager, so any
                    // other Context, including a wrapper around an activity, makes the click a
                    // silent no-op.
                    if (context2 instanceof AppCompatActivity) {
                        appCompatActivity = (AppCompatActivity) context2;
                    } else {
                        appCompatActivity = null;
                    }
                    if (appCompatActivity != null) {
                        colorPickerTag = ColorPickerDialogFragment.Companion;
                        supportFragmentManager = appCompatActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        // The dialog gets an OutlineMenuHandler built from this same view and the
                        // value 1.
                        colorPickerTag.show(supportFragmentManager, appCompatActivity, new OutlineMenuHandler(editorSubMenuOutlineView, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                this_showColorPicker = (EditorSubMenuShadowView) this.view;
                // The shadow branch opens the picker only when t0 returns false for currentShadow,
                // and otherwise ignores the click.
                if (!com.bumptech.glide.c_2.t0(this_showColorPicker.currentShadow)) {
                    Context context3 = this_showColorPicker.getContext();
                    if (context3 instanceof AppCompatActivity) {
                        appCompatActivity = (AppCompatActivity) context3;
                    } else {
                        appCompatActivity = null;
                    }
                    if (appCompatActivity != null) {
                        colorPickerTag = ColorPickerDialogFragment.Companion;
                        supportFragmentManager = appCompatActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        colorPickerTag.show(supportFragmentManager, appCompatActivity, new ShadowMenuHandler(this_showColorPicker, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
