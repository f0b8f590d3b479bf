/*
 * Text is a JSON-mapped text style (width, font, content, size, colors, spacing, caps and
 * alignment) that writes itself into a Parcel. Whatever reads it back must take the fields in
 * exactly the order and encoding used by writeToParcel.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Text(
    @SerializedName("width")
    val width: Float,
    @SerializedName("font")
    val font: Font?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("font_size")
    val fontSize: Float?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("foreground_color")
    val foregroundColor: String?,
    @SerializedName("character_spacing")
    val characterSpacing: Float?,
    @SerializedName("line_height_multiple")
    val lineSpacing: Float?,
    @SerializedName("all_caps")
    val allCaps: Boolean?,
    @SerializedName("alignment")
    val alignment: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Text> = ModelParcelCreator(22) as Parcelable.Creator<Text>

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, so reordering or adding a field breaks reading
     * unless the reader changes the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)

        // Nullable non-string values get an int presence flag first: 0 means null and nothing
        // follows, 1 means the value follows.
        if (font == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            font.writeToParcel(parcel, flags)
        }

        // writeString accepts null itself, so strings need no presence flag.
        parcel.writeString(content)

        if (fontSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(fontSize)
        }
        parcel.writeString(backgroundColor)
        parcel.writeString(foregroundColor)

        if (characterSpacing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(characterSpacing)
        }

        if (lineSpacing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(lineSpacing)
        }

        if (allCaps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // allCaps takes two ints when present: false writes 1 then 0, true writes 1 then 1,
            // and null writes only 0.
            parcel.writeInt(if (allCaps) 1 else 0)
        }
        parcel.writeString(alignment)
    }
}
