/*
 * Maps a font reference, a nullable name and style, from JSON and sends it through a Parcel:
 * writeToParcel writes name then style, and CREATOR from ModelParcelCreator reads them back in
 * that order.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Font(
    @SerializedName("name")
    val name: String?,
    @SerializedName("style")
    val style: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = ModelParcelCreator(18) as Parcelable.Creator<Font>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(style)
    }
}
