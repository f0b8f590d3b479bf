/*
 * Maps a named effect from JSON and sends it through a Parcel. writeToParcel writes the name with
 * writeString, which handles null. It then writes 0 for absent attributes, or 1 followed by the
 * attributes' own fields, so a reader checks that int before reading them.
 */
package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

/** One effect of a concept (shadow, outline, filter), named, with its attributes. */
@Keep
data class Effect(
    @SerializedName("name")
    val name: String?,
    @SerializedName("attributes")
    val attributes: Attributes?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Effect> = ModelParcelCreator(17) as Parcelable.Creator<Effect>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        if (attributes == null) out.writeInt(0)
        else {
            out.writeInt(1)
            attributes.writeToParcel(out, flags)
        }
    }
}
