package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of a selectable background swatch (image and two selection rings), rooted at the item view. */
class SelectableItemBinding(
    private val rootView: View,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val selectedBg1: View,
    @JvmField val selectedBg2: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
