package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of a selectable background swatch (ColorItemView's color_item_view, PhotoItemView's
 * photo_item_view): the image and the two selection rings. Both views find them and build this
 * binding themselves, with the view as its root.
 */
class SelectableItemBinding(
    private val rootView: View,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val selectedBg1: View,
    @JvmField val selectedBg2: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
