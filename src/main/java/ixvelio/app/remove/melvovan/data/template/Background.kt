package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import lh.b_2
import app.remove.support.ModelParcelCreator

@Keep
data class Background(
    @b_2("id")
    val id: String? = "background",
    @b_2("image")
    val image: Image? = null,
    @b_2("label")
    val label: String? = "Background",
    @b_2("position")
    val position: Position? = Position(),
    @b_2("background_color")
    val color: String? = null,
    @b_2("generation_style")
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
        // Nested models get a 0/1 flag and are then written inline by their own writeToParcel, so
        // the reader must decode them in this order.
        if (image == null) out.writeInt(0)
        else {
            out.writeInt(1)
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
