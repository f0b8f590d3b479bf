package ixvelio.app.remove.databinding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

/**
 * The outline sub-menu's views in EditorSubMenuOutlineView's argument order: the merged binding
 * holds the scroller and the blur slider under each other's names.
 */
class SliderPanelBinding(
    private val rootView: View,
    rvColor: EpoxyRecyclerView,
    val scrollView: NestedScrollView,
    val opacitySlider: Slider,
    val sizeSlider: Slider,
    val nestedBinding: DrawingToolBinding
) : ViewBinding {
    override fun getRoot(): View = rootView
}
