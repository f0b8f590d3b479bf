/*
 * Exposes the views of one layer list item as properties, each resolved by resource id through the
 * bind delegate inherited from ViewBindingFragment, so callers read them directly instead of
 * looking each one up.
 */
package app.editor.holder

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import com.karumi.dexter.R
import util.ViewBindingFragment

class LayerItemHolder : ViewBindingFragment() {

    val container: CardView by bind(R.id.container)
    val thumbnail: ShapeableImageView by bind(ixvelio.app.remove.R.id.ivImage)
    val selectedBackground: FrameLayout by bind(ixvelio.app.remove.R.id.selectedBackground)
    val tickIcon: ImageView by bind(ixvelio.app.remove.R.id.ivTick)
    val label: TextView by bind(ixvelio.app.remove.R.id.tvLabel)
}
