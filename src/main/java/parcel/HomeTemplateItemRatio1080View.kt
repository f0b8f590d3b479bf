/*
 * One Parcelable.Creator serves three passport types and picks which one to build from the type
 * code given at construction. createFromParcel reads fields in a fixed order that must match the
 * order each type writes them. Any code other than 25 or 27 builds a PassportTemplate.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.NorviTraHomeConfig
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** The passport maker's shared Parcelable.Creator: 25 ClothItem, 27 NorviTraHomeConfig, 28 PassportTemplate. */
class HomeTemplateItemRatio1080View(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (type) {
        25 -> ClothItem(source.readString(), source.readString())
        // Each nullable Boolean takes one or two ints, read with readNullableBoolean.
        27 -> NorviTraHomeConfig(readNullableBoolean(source), readNullableBoolean(source))
        else -> PassportTemplate(
            id = source.readInt(),
            country = source.readString(),
            documentType = source.readString() ?: "",
            dimension = source.readString(),
            width = source.readFloat(),
            height = source.readFloat(),
            unit = source.readString() ?: "",
            previewUrl = source.readString(),
            badge = source.readString(),
            dpi = source.readInt(),
            faceHeightRatio = source.readFloat(),
            headToTopRatio = source.readFloat(),
            thumbnail = source.readString()
        )
    }

    /**
     * The typed array is returned as Array<Any?> so one creator fits all three types.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        25 -> arrayOfNulls<ClothItem>(size)
        27 -> arrayOfNulls<NorviTraHomeConfig>(size)
        else -> arrayOfNulls<PassportTemplate>(size)
    } as Array<Any?>

    /**
     * A 0 flag means null and no second int is read; otherwise the next int is the value. For
     * example, 1,0 reads as false and 0 alone reads as null.
     */
    private fun readNullableBoolean(source: Parcel): Boolean? =
        if (source.readInt() == 0) null else source.readInt() != 0
}
