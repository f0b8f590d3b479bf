/*
 * Wraps the results array of a search response as a Parcelable list of StockPhotoItem.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remove.support.ModelParcelCreator
import com.google.gson.annotations.SerializedName

@Keep
data class SearchPhotoResult(
    @SerializedName("results") val photos: List<StockPhotoItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The count goes first so CREATOR can read back exactly that many items in this order.
            writeInt(photos.size)
            photos.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where Android's Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPhotoResult> = ModelParcelCreator(7) as Parcelable.Creator<SearchPhotoResult>
    }
}
