/*
 * Maps a JSON object of image URL variants onto six nullable strings and lets it travel in a
 * Parcel. writeToParcel writes the strings in declaration order, and CREATOR, built by
 * ModelParcelCreator, is the reading side.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Urls(
    @SerializedName("raw") val raw: String?,
    @SerializedName("full") val full: String?,
    @SerializedName("regular") val regular: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("thumb") val thumb: String?,
    @SerializedName("small_s3") val smallS3: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Urls> = ModelParcelCreator(9) as Parcelable.Creator<Urls>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel keeps no field names, so reading back must follow this exact order; writeString
        // records a null by itself.
        out.writeString(raw)
        out.writeString(full)
        out.writeString(regular)
        out.writeString(small)
        out.writeString(thumb)
        out.writeString(smallS3)
    }
}
