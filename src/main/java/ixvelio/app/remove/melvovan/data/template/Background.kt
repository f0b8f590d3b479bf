/*
 * Describes a template's background layer, mapping JSON keys such as background_color and
 * generation_style onto its fields, with preset id, label and position values used when none are
 * passed. writeToParcel writes it field by field and puts the nested image and position inline
 * behind presence flags.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class Background(
    @SerializedName("id")
    val id: String? = "background",
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("label")
    val label: String? = "Background",
    @SerializedName("position")
    val position: Position? = Position(),
    @SerializedName("background_color")
    val color: String? = null,
    @SerializedName("generation_style")
    val generationStyleId: String? = null,
) : Parcelable {

    companion object {
        // One shared creator serves the template models; 13 selects Background.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(13) as Parcelable.Creator<Background>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (image == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The image's own writeToParcel appends its fields directly, with no type marker, so
            // the reader must know that an Image follows a flag of 1.
            image.writeToParcel(out, flags)
        }
        out.writeString(this.label)
        if (this.position == null) out.writeInt(0)
        else {
            out.writeInt(1)
            this.position.writeToParcel(out, flags)
        }
        out.writeString(this.color)
        out.writeString(this.generationStyleId)
    }
}
