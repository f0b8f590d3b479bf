/*
 * Carries optional effect settings read from JSON, any of which may be absent, and writes them to
 * a Parcel in declaration order. Each nullable number goes out as an int flag, 0 for null or 1
 * followed by the value, so the reading side must check every flag before reading a value and keep
 * the same field order.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Attributes(
    @SerializedName("size")
    val size: Float? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("blur")
    val blur: Int? = null,
    @SerializedName("distance")
    val distance: Float? = null,
    @SerializedName("direction")
    val direction: Float? = null,
    @SerializedName("opacity")
    val opacity: Float? = null,
    @SerializedName("amount")
    val amount: Float? = null,
) : Parcelable {

    companion object {
        // One shared creator serves the template models; 12 selects Attributes.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(12) as Parcelable.Creator<Attributes>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.size == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.size)
        }
        // writeString stores null on its own, so color needs no separate presence flag.
        out.writeString(this.color)
        // blur is the only whole-number field, so its value goes out through writeInt, not
        // writeFloat.
        if (this.blur == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.blur)
        }
        if (this.distance == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.distance)
        }
        if (this.direction == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.direction)
        }
        if (this.opacity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.opacity)
        }
        // Example: amount 0.5 writes 1 then 0.5, while a null amount writes only 0, leaving the
        // record one value shorter.
        if (this.amount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(this.amount)
        }
    }
}
