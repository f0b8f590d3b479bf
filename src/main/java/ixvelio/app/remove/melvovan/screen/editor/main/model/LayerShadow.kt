/*
 * Describes a layer shadow by intensity percent, blur, color and a polar offset made of a distance
 * and a direction in degrees. It can be written to a Parcel, and its presets differ only in that
 * offset.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remove.support.ModelParcelCreator
import kotlin.math.cos
import kotlin.math.sin

@Keep
data class LayerShadow(
	val id: String,
	val intensity: Int,
	val blur: Int,
	val color: Int,
	val distance: Float,
	val direction: Float
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(
		out: Parcel,
		flags: Int
	) {
		out.writeString(id)
		out.writeInt(intensity)
		out.writeInt(blur)
		out.writeInt(color)
		out.writeFloat(distance)
		out.writeFloat(direction)
	}

	/**
	 * Scales intensity from a base of 100 to 255 and truncates: 45 gives 114.75, so 114.
	 */
	val intensity255: Int
		get() = (intensity * 255.0f / 100.0f).toInt()

	/**
	 * Converts degrees to radians and projects distance onto each axis: Right (0°) gives x 25, and
	 * BelowRight (45°) gives about 17.68 on both axes.
	 */
	val distanceX: Float
		get() = distance * cos(
				direction * 3.141592653589793 / 180.0).toFloat()

	val distanceY: Float
		get() = distance * sin(
				direction * 3.141592653589793 / 180.0).toFloat()

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<LayerShadow> = ModelParcelCreator(26) as Parcelable.Creator<LayerShadow>
		// Its tiny distance gives an x offset of about 0.01 and a y offset near zero.
		val None = LayerShadow("None", 45, 20, Color.BLACK, 0.01f, 0.01f)
		val Below = LayerShadow("Below", 45, 20, Color.BLACK, 25.0f, 90.0f)
		val Right = LayerShadow("Right", 45, 20, Color.BLACK, 25.0f, 0.0f)
		val BelowRight = LayerShadow("BelowRight", 45, 20, Color.BLACK, 25.0f, 45.0f)
		val BelowLeft = LayerShadow("BelowLeft", 45, 20, Color.BLACK, 25.0f, 135.0f)
	}
}
