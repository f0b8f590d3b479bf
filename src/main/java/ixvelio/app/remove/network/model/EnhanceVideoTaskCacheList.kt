/*
 * Holds the Gson-mapped task list and moves it through an Android Parcel. writeToParcel writes a
 * presence flag, the count, then each task, and the Parcel constructor reads them back in that
 * order, so both must change together.
 */
package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnhanceVideoTaskCacheList(
    @SerializedName("items")
    val items: List<EnhanceVideoTask>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list, so null stays distinct from an empty list, which writes 1
        // then 0.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
    }

    constructor(parcel: Parcel) : this(
        kotlin.run {
            if (parcel.readInt() == 0) null
            else mutableListOf<EnhanceVideoTask>().apply {
                repeat(parcel.readInt()) {
                    add(EnhanceVideoTask.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<EnhanceVideoTaskCacheList> {
        override fun createFromParcel(parcel: Parcel) = EnhanceVideoTaskCacheList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EnhanceVideoTaskCacheList?>(size)
    }
}
