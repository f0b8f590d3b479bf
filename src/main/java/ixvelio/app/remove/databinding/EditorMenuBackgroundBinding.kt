/*
 * Holds the background menu's views with one field per view, so the menu reaches them without
 * lookups. llUnlock is itself a nested binding rather than a view. Nothing here inflates or finds
 * views: whoever constructs the binding passes each one in, and getRoot returns the given root
 * unchanged.
 */
package ixvelio.app.remove.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView
import layouts.BannerBinding

/** The background menu's views (layout editor_menu_background); the root is the menu itself. */
class EditorMenuBackgroundBinding(
    private val rootView: View,
    val btnDone: TextView,
    val btnReplace: LayerActionItemView,
    val generateBackground: TextView,
    val icRegenerateBg: ImageView,
    val llUnlock: BannerBinding,
    val optionDelete: LayerActionItemView,
    val optionLock: LayerActionItemView,
    val optionTransform: LayerActionItemView,
    val preview: EditorMenuThumbnailImageView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
