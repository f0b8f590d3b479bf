/*
 * Wraps a layer panel as a root view, a NestedScrollView and a nested drawing-tool binding, with
 * getRoot returning the first argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ixvelio.app.remove.melvovan.customview.LayerActionItemView;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.databinding.DrawingToolBinding;

public final class LayerPanelBinding implements ViewBinding {
    /**
     * Refers to the imported DrawingToolBinding, not this package's class of the same name.
     */
    public final DrawingToolBinding innerBinding;
    /**
     * Despite its name, this holds the NestedScrollView argument.
     */
    public final NestedScrollView opacitySlider;
    public final View rootView;

    public LayerPanelBinding(View view, NestedScrollView nestedScrollView, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, DrawingToolBinding drawingToolBinding) {
        rootView = view;
        opacitySlider = nestedScrollView;
        innerBinding = drawingToolBinding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
