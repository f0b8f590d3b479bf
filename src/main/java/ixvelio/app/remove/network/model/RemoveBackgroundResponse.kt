/*
 * Gson reads an output image string, an optional integer box and an object string, and the class
 * implements Parcelable by hand so it can pass through a Bundle or Intent. writeToParcel and
 * createFromParcel must agree on order: output, box flag, box count and values, then obj.
 */
package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class RemoveBackgroundResponse(
    @SerializedName("output")
    val outputImage: String?,
    @SerializedName("box")
    val box: List<Int>? = emptyList(),
    @SerializedName("object")
    val obj: String?,
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.outputImage)
        val value = this.box
        // A leading 0/1 marks whether the box list is present
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes first so the reader knows how many ints follow; box [4,8,20,30]
            // writes 1, 4, 4, 8, 20, 30.
            out.writeInt(value.size)
            for(v: Int in value) {
                out.writeInt(v)
            }
        }
        out.writeString(this.obj)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return  0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<RemoveBackgroundResponse> {
        override fun createFromParcel(parcel: Parcel): RemoveBackgroundResponse {
            val outputImage: String? = parcel.readString()
            var box : ArrayList<Int>? = null
            // A 0 flag restores null rather than an empty list, so an absent box stays absent
            // after a round trip.
            if (parcel.readInt() != 0) {
                box = parcel.run {
                    val count = readInt()
                    ArrayList<Int>(count).also {
                        for(i in 0 until count) {
                            it.add(parcel.readInt())
                        }
                    }
                }

            }
            val obj: String? = parcel.readString()
            return RemoveBackgroundResponse(outputImage, box, obj)
        }

        override fun newArray(size: Int): Array<RemoveBackgroundResponse?> = arrayOfNulls(size)
    }
}
