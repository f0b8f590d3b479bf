/*
 * Carries editor settings read from JSON: a free export DPI that defaults to 300, and a watermark
 * flag that may be null. The flag is parcelled as a presence int followed by a value int, and the
 * creator reads that same layout back, so a null flag is still null after a round trip.
 * isEnableWatermark treats null as enabled.
 */
package ixvelio.app.remove.norvitra.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NorviTraEditorConfig(
    @field:SerializedName(value = "free_dpi")
    val freeDpi: Int = 300,
    @field:SerializedName(value = "watermark")
    val watermark: Boolean? = true

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NorviTraEditorConfig> {
            override fun createFromParcel(parcel: Parcel): NorviTraEditorConfig =
                NorviTraEditorConfig(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)

            override fun newArray(size: Int): Array<NorviTraEditorConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(freeDpi)
        // Nullable boolean: presence flag, then the value
        if (watermark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (watermark) 1 else 0)
        }
    }

    fun isEnableWatermark(): Boolean {
        // A null flag returns true, just as a set true flag does.
        return watermark ?: true
    }
}
