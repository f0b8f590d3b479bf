/*
 * Models a background layer in the editor menu whose content is either a color string or an image
 * Uri, plus the standard layer properties. It is Parcelable: writeToParcel emits the fields in a
 * fixed order, and reading them back is left to a shared creator.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.editor.menu.EditorMenuItem

import layerutils.isSampleItem

import app.remove.support.ModelParcelCreator

import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuBackgroundItem(
    val color: String? = null,
    val uri: Uri? = null,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    val generationStyleId: String? = null
) : EditorMenuItem, Parcelable {

    /**
     * Background layers never report adjustments and are never replaceable or replaced. These are
     * computed getters, not constructor fields, so copy() and the parcel never carry them.
     */
    override val adjusts: List<LayerAdjust>
        get() = emptyList()
    override val isReplaceable: Boolean
        get() = false
    override val wasReplaced: Boolean
        get() = false
    /**
     * Worked out again on each read from the whole item, so it follows the current field values.
     */
    override val isSample: Boolean
        get() = isSampleItem(this)

    override fun describeContents(): Int = 0

    /**
     * Whatever reads this parcel must consume the fields in exactly this order, because Parcel
     * values have no names. Reordering, adding or dropping a field shifts every later value. The
     * two booleans go out as ints 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeParcelable(uri, flags)
        out.writeString(title)
        out.writeInt(layerId)
        transformInfo.writeToParcel(out, flags)
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (isShow) 1 else 0)
        shadow.writeToParcel(out, flags)
        outline.writeToParcel(out, flags)
        out.writeString(generationStyleId)
    }

    companion object {
        // Shared creator; the index selects this item type.
        @JvmField
        val CREATOR: Parcelable.Creator<EditorMenuBackgroundItem> = ModelParcelCreator(24) as Parcelable.Creator<EditorMenuBackgroundItem>
    }
}
