/*
 * Holds a template's integer width and height, derives their quotient, and writes both to a Parcel
 * as two ints, width first.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class AspectRatio(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
) : Parcelable {

    /**
     * Float division, so 16 by 9 gives about 1.778; a zero height gives Infinity or NaN rather
     * than throwing.
     */
    val ratio: Float get() = width.toFloat() / height

    companion object {
        // One shared creator serves the template models; 11 selects AspectRatio.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(11) as Parcelable.Creator<AspectRatio>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.width)
        out.writeInt(this.height)
    }
}
