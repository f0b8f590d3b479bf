/*
 * An Epoxy model built through chained setters, whose bind copies every property onto a recycled
 * view. A lock icon shows when the entry can't be chosen. Equals and hashCode cover every
 * property, so Epoxy rebinds whenever any of them changes. The bitmap counts by reference
 * identity, not by its pixels.
 */
package app.ui.face

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import java.io.File

/** One entry of the enhance screen's face list: the original image or a detected face. */
class AdditionalFaceModel : EpoxyModel<View>() {
    var bitmap: Bitmap? = null
    var faceId: Int = 0
    var imagePath: String? = null
    var subtitle: String? = null
    var selected: Boolean = false
    var selectable: Boolean = true
    private var clickListener: View.OnClickListener? = null

    /**
     * Overridden only to return this type, so id(...) can start a chain of the setters below.
     */
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): AdditionalFaceModel = apply { super.id(key, *otherKeys) }
    fun bitmap(bitmap: Bitmap?) = apply { this.bitmap = bitmap }
    fun faceId(faceId: Int) = apply { this.faceId = faceId }
    fun imagePath(imagePath: String?) = apply { this.imagePath = imagePath }
    fun subtitle(subtitle: String?) = apply { this.subtitle = subtitle }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun selectable(selectable: Boolean) = apply { this.selectable = selectable }
    /**
     * The wrapper hands the listener this model and the clicked view, instead of a bare View.
     */
    fun clickListener(listener: OnModelClickListener<AdditionalFaceModel, View>) = apply {
        clickListener = WrappedEpoxyModelClickListener(listener)
    }

    override fun getDefaultLayout(): Int = R.layout.view_additional_face

    override fun bind(view: View) {
        val image = view.findViewById<ImageView>(R.id.face_image)
        val bitmap = bitmap
        // A bitmap takes precedence over imagePath. With both null nothing is set, so a recycled
        // view keeps the image it showed before.
        if (bitmap != null) image.setImageBitmap(bitmap) else imagePath?.let { image.load(File(it)) }
        view.findViewById<TextView>(R.id.face_subtitle).text = subtitle
        view.findViewById<View>(R.id.face_lock).isVisible = !selectable
        view.isSelected = selected
        // A null listener is set too, which clears any handler left on the view by an earlier
        // bind.
        view.setOnClickListener(clickListener)
    }

    override fun equals(other: Any?): Boolean =
        other is AdditionalFaceModel && super.equals(other) && bitmap === other.bitmap && faceId == other.faceId &&
            imagePath == other.imagePath && subtitle == other.subtitle && selected == other.selected && selectable == other.selectable

    override fun hashCode(): Int =
        listOf(super.hashCode(), System.identityHashCode(bitmap), faceId, imagePath, subtitle, selected, selectable).hashCode()
}
