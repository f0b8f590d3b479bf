/*
 * Holds a layer outline's size, blur and color under an id and can be written to a Parcel. None
 * (size 0) and Default (size 25) presets are both white.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remove.support.ModelParcelCreator

@Keep
data class LayerOutline(
	val id: String,
	val size: Int,
	val blur: Int,
	val color: Int
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(
		out: Parcel,
		flags: Int
	) {
		// Fields are written in declaration order, so whatever reads this parcel must read them in
		// the same order.
		out.writeString(id)
		out.writeInt(size)
		out.writeInt(blur)
		out.writeInt(color)
	}

	fun getOutlineSize(): Int {
		return size
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<LayerOutline> = ModelParcelCreator(25) as Parcelable.Creator<LayerOutline>
		val None = LayerOutline("None", 0, 0, Color.WHITE)
		val Default = LayerOutline("Default_Image", 25, 0, Color.WHITE)
	}
}
