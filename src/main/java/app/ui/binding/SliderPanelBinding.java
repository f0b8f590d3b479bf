/*
 * Groups a NestedScrollView, two Sliders and a same-package DrawingToolBinding under a root view;
 * getRoot returns the view field, not the one named rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import androidx.viewbinding.ViewBinding;

public final class SliderPanelBinding implements ViewBinding {
    public final NestedScrollView opacitySlider;
    /**
     * Despite its name, this holds the nested DrawingToolBinding rather than a View, so getRoot
     * does not use it.
     */
    public final DrawingToolBinding rootView;
    public final Slider scrollView;
    public final Slider sizeSlider;
    public final View view;

    public SliderPanelBinding(View view, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, Slider slider, Slider slider2, DrawingToolBinding drawingToolBinding) {
        this.view = view;
        opacitySlider = nestedScrollView;
        // The first Slider is stored here and the second in sizeSlider.
        scrollView = slider;
        sizeSlider = slider2;
        rootView = drawingToolBinding;
    }

    @Override
    public View getRoot() {
        return this.view;
    }
}
