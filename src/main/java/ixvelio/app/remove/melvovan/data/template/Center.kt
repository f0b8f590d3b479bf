/*
 * Holds a point as two non-null floats and writes x then y to a Parcel with no presence flags,
 * since neither field can be null, and the shared creator must read them back in that order.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Center(
    @SerializedName("x")
    val x: Float,
    @SerializedName("y")
    val y: Float,
) : Parcelable {
    companion object {
        // One shared creator serves the template models; 15 selects Center.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(15) as Parcelable.Creator<Center>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(this.x)
        out.writeFloat(this.y)
    }
}
