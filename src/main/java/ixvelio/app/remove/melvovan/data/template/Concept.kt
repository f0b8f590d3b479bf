/*
 * Maps one template element from JSON and sends it through a Parcel as one flat stream.
 * writeToParcel writes the fields in declaration order and hands image, text, position and each
 * effect to their own writeToParcel, so their write order becomes part of this stream.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

/** One element of a template; nullables get a 0/1 flag first, read back by ModelParcelCreator(16) in this order. */
@Keep
data class Concept(
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("text")
    val text: Text? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("is_locked")
    val isLocked: Boolean? = false,
    @SerializedName("position")
    val position: Position = Position(),
    @SerializedName("is_replaceable")
    val isReplaceable: Boolean? = false,
    @SerializedName("is_graphic")
    val isGraphic: Boolean? = false,
    @SerializedName("effects")
    val effects: List<Effect>? = null,
    @SerializedName("auto_light")
    val isAutoLightOn: Boolean? = false,
    @SerializedName("is_hidden")
    val isHidden: Boolean? = false,
    @SerializedName("color")
    val color: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Concept> = ModelParcelCreator(16) as Parcelable.Creator<Concept>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        writeNested(out, image, flags)
        writeNested(out, text, flags)
        // label and color go through writeString, which encodes null by itself, so they take no
        // marker.
        out.writeString(label)
        writeFlag(out, isLocked)
        // position cannot be null, so it has no marker, and its fields follow isLocked's directly.
        position.writeToParcel(out, flags)
        writeFlag(out, isReplaceable)
        writeFlag(out, isGraphic)
        // A null list is a single 0; otherwise 1, the size, then each effect, e.g. 1, 2, effect,
        // effect for two effects. Elements carry no marker of their own.
        if (effects == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(effects.size)
            effects.forEach { it.writeToParcel(out, flags) }
        }
        writeFlag(out, isAutoLightOn)
        writeFlag(out, isHidden)
        out.writeString(color)
    }

    private fun writeNested(out: Parcel, value: Parcelable?, flags: Int) {
        if (value == null) out.writeInt(0)
        else {
            out.writeInt(1)
            value.writeToParcel(out, flags)
        }
    }

    /**
     * A present Boolean takes two ints, so null, false and true become 0, then 1 0, then 1 1.
     */
    private fun writeFlag(out: Parcel, value: Boolean?) {
        if (value == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        }
    }
}
