/*
 * Keeps direct references to the color picker dialog's views: the picker view, its alpha and
 * brightness slide bars, a swatch and a hex label for the selected color, and the cancel and
 * select labels. The constructor stores the views it is given, and getRoot returns the
 * ConstraintLayout at the top.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar;
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar;
import ixvelio.app.remove.screen.colorpicker.ColorPickerView;

/** dialog_fragment_color_picker. */
public final class ColorPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AlphaSlideBar alphaSlideBar;

    public final BrightnessSlideBar brightnessSlideBar;

    public final TextView cancel;

    public final ColorPickerView colorPickerView;

    public final TextView select;

    public final ShapeableImageView selectedColor;

    public final TextView selectedColorHex;

    public ColorPickerBinding(ConstraintLayout rootView, AlphaSlideBar alphaSlideBar, BrightnessSlideBar brightnessSlideBar, TextView cancel, ColorPickerView colorPickerView, TextView select, ShapeableImageView selectedColor, TextView selectedColorHex) {
        this.rootView = rootView;
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        this.cancel = cancel;
        this.colorPickerView = colorPickerView;
        this.select = select;
        this.selectedColor = selectedColor;
        this.selectedColorHex = selectedColorHex;
    }

    /**
     * getRoot is declared here as returning View, so a caller that needs the ConstraintLayout type
     * reads rootView directly.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
