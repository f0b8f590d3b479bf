/*
 * Groups the views of a background-editing panel: four icons, three Material sliders, a
 * MiddleSlider, a scroll container and a nested drawing-tool binding. Callers build it fully
 * formed through the constructor. getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import ixvelio.app.remove.melvovan.customview.slider.MiddleSlider;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.databinding.DrawingToolBinding;

public final class BackgroundEditBinding implements ViewBinding {
    public final Slider brightnessSlider;
    public final ImageView bottomIcon;
    public final Slider contrastSlider;
    /**
     * This type is the imported DrawingToolBinding, which a single-type import puts ahead of the
     * same-named class in this package.
     */
    public final DrawingToolBinding innerBinding;
    public final ImageView leftIcon;
    public final MiddleSlider middleSlider;
    public final ImageView rightIcon;
    public final View rootView;
    public final Slider saturationSlider;
    public final NestedScrollView scrollView;
    public final ImageView topIcon;

    /**
     * Arguments map by position: the four image views become top, left, right and bottom icons in
     * that order, and the Slider arguments become brightness, contrast and saturation, with the
     * MiddleSlider sitting between the first two in the list.
     */
    public BackgroundEditBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, Slider slider, MiddleSlider middleSlider, Slider slider2, Slider slider3, DrawingToolBinding drawingToolBinding) {
        rootView = view;
        topIcon = imageView;
        leftIcon = imageView2;
        rightIcon = imageView3;
        bottomIcon = imageView4;
        scrollView = nestedScrollView;
        brightnessSlider = slider;
        this.middleSlider = middleSlider;
        contrastSlider = slider2;
        saturationSlider = slider3;
        innerBinding = drawingToolBinding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
