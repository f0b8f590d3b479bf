/*
 * Stores the four edges of a box, any of which may be missing. It writes each one to a Parcel as a
 * presence flag and, when present, a float, in the order xmax, xmin, ymax, ymin, which reading
 * must follow.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class BoundingBox(
    @SerializedName("xmax")
    val xmax: Float?,
    @SerializedName("xmin")
    val xmin: Float?,
    @SerializedName("ymax")
    val ymax: Float?,
    @SerializedName("ymin")
    val ymin: Float?,
) : Parcelable {

    companion object {
        // One shared creator serves the template models; 14 selects BoundingBox.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(14) as Parcelable.Creator<BoundingBox>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: with only xmin null the Parcel receives 1, xmax, 0, 1, ymax, 1, ymin, seven
        // values in all.
        if (this.xmax == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.xmax)
        }
        if (this.xmin == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.xmin)
        }
        if (this.ymax == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.ymax)
        }
        if (this.ymin == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.ymin)
        }
    }
}
