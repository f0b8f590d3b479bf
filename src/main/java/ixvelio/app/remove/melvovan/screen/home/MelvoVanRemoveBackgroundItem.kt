/*
 * Parcelable value that carries an image Uri being edited, its mask Uri, an optional object
 * rectangle as integers and an optional label, with equality and hashing over all four fields.
 */
package ixvelio.app.remove.melvovan.screen.home

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelvoVanRemoveBackgroundItem(
    val editingUri: Uri,
    val editingMaskUri: Uri,
    val objectRect: List<Int>?,
    val label: String?,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelvoVanRemoveBackgroundItem) return false

        if (editingUri != other.editingUri) return false
        if (editingMaskUri != other.editingMaskUri) return false
        // Lists compare element by element, so separate lists with the same ints in the same order
        // match, and null matches only null.
        if (objectRect != other.objectRect) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = editingUri.hashCode()
        result = 31 * result + editingMaskUri.hashCode()
        // A null rectangle or label adds 0 to the hash, matching the null handling in equals.
        result = 31 * result + (objectRect?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }
}
