/*
 * Carries one stock photo, read from JSON through Gson's SerializedName keys and passed between
 * screens as a Parcelable. url and previewUrl choose the regular and small renditions from urls
 * and are null when urls is. writeToParcel fixes the field order, so a field added, removed or
 * moved there must change identically on the reading side.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

/** One stock photo; ModelParcelCreator(8) reads the parcel in writeToParcel's order. */
@Keep
data class StockPhotoItem(
    @SerializedName("id") val id: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("color") val color: String?,
    @SerializedName("blur_hash") val blurHash: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("alt_description") val altDescription: String?,
    @SerializedName("urls") val urls: Urls?,
    @SerializedName("likes") val likes: Int?,
    @SerializedName("liked_by_user") val likedByUser: Boolean?,
    @SerializedName("user") val user: User?,
) : Parcelable {
    /** The photo inserted as a layer. */
    val url: String?
        get() = urls?.regular

    /** The grid cell's thumbnail. */
    val previewUrl: String?
        get() = urls?.small

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockPhotoItem> = ModelParcelCreator(8) as Parcelable.Creator<StockPhotoItem>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(slug)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        // width and height are non-null Ints, so they are written without a presence marker.
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(color)
        out.writeString(blurHash)
        out.writeString(description)
        out.writeString(altDescription)
        // Each nullable non-string field gets a 1 or 0 marker first, so the reader knows whether a
        // value follows. For example, likes 12 writes 1 then 12, and a null likes writes only 0.
        if (urls == null) out.writeInt(0) else { out.writeInt(1); urls.writeToParcel(out, flags) }
        if (likes == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(likes) }
        // The Boolean goes as an int after its marker: 1 for true and 0 for false.
        if (likedByUser == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (likedByUser) 1 else 0) }
        if (user == null) out.writeInt(0) else { out.writeInt(1); user.writeToParcel(out, flags) }
    }
}
