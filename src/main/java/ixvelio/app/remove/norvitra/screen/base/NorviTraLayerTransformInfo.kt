/*
 * Holds one editor layer's rotation, per-axis scale, translation and image width as an immutable
 * value that can be passed through a Parcel. The defaults give an identity transform (rotation 0,
 * scale 1, offset 0), but imageWidth has no default and must always be supplied. writeToParcel and
 * CREATOR must keep the same field order, so they have to change together.
 */
package ixvelio.app.remove.norvitra.screen.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NorviTraLayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val translateX: Float = 0f,
    val translateY: Float = 0f,
    val imageWidth: Int
) : Parcelable {

    /**
     * The order here is the parcel format: five floats, then one int. Reordering one side without
     * the other mixes values up silently, so scaleX could come back as rotation.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeFloat(rotation)
        writeFloat(scaleX)
        writeFloat(scaleY)
        writeFloat(translateX)
        writeFloat(translateY)
        writeInt(imageWidth)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NorviTraLayerTransformInfo> =
            object : Parcelable.Creator<NorviTraLayerTransformInfo> {
                // Reads the fields in the same order writeToParcel wrote them, which rebuilds an
                // equal data-class instance.
                override fun createFromParcel(parcel: Parcel): NorviTraLayerTransformInfo =
                    with(parcel) {
                        NorviTraLayerTransformInfo(
                            rotation = readFloat(),
                            scaleX = readFloat(),
                            scaleY = readFloat(),
                            translateX = readFloat(),
                            translateY = readFloat(),
                            imageWidth = readInt()
                        )
                    }

                override fun newArray(size: Int): Array<NorviTraLayerTransformInfo?> =
                    arrayOfNulls(size)
            }
    }

}
