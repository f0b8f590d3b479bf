/*
 * Holds two optional strings read from JSON, a thumbnail URL and a path. It is parcelled as those
 * two strings, and EMPTY is a shared instance with both set to null.
 */
package ixvelio.app.remove.norvitra.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcel.HomeTemplateItemRatio1080View

data class ClothItem(
    @field:SerializedName(value = "thumbnail_url")
    val thumbnailUrl: String?,
    @field:SerializedName(value = "path")
    val path: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = HomeTemplateItemRatio1080View(25)

        @JvmField
        val EMPTY = ClothItem(null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes thumbnailUrl before path, so whatever reads the parcel must read the two strings in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnailUrl)
        dest.writeString(path)
    }
}
