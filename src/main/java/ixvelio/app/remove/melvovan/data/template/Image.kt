/*
 * Maps an image from JSON, with two nullable paths and a width and height that default to 0, and
 * sends it through a Parcel. writeToParcel writes both strings, then both floats, which need no
 * marker since they are never null.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Image(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("origin_path")
    val originPath: String? = null,
    @SerializedName("width")
    val width: Float = 0f,
    @SerializedName("height")
    val height: Float = 0f
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ModelParcelCreator(19) as Parcelable.Creator<Image>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(originPath)
        out.writeFloat(width)
        out.writeFloat(height)
    }
}
