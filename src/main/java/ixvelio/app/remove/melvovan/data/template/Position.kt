package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlin.math.PI

// scale là tỉ lệ scale, ví dụ object dài 100px, nhưng hiện trên editor chỉ là 50px thì tỉ lệ scale 50/100 = 1/2 = 0.5
// center là tọa độ tương đối tâm của object so với editor
@Keep
@Parcelize
data class Position(
	@SerializedName("scale")
	val scale: Float = 1f,

	@SerializedName("center")
	val center: Center = Center(0.5f, 0.5f),

	@SerializedName("rotation")
	val rotation: Float = 0f,

	@SerializedName("flip_horizontal")
	val flipHorizontal: Boolean? = false,

	@SerializedName("flip_vertical")
	val flipVertical: Boolean? = false
) : Parcelable {
	// 2 lần pi, ứng với 360 độ, rad2deg (rotation)
	val rotation360: Float get() { return (rotation / PI * 180).toFloat() }
	/**
	 * A flip becomes a negative scale. For example, scale 0.5 with flipHorizontal true gives -0.5,
	 * and a null flag counts as unflipped.
	 */
	val sclX: Float get() { return scale * (if (flipHorizontal == true) -1 else 1)  }
	/**
	 * The same rule applies on the vertical axis, driven by flipVertical.
	 */
	val sclY: Float get() { return scale * (if (flipVertical == true) -1 else 1)  }
}
