/*
 * A graphic item that Gson reads, that builds sized image URLs from its path, and that can be
 * written to a Parcel. Both getResizePath and thumbnailPath turn a null from ImageUrls.build into
 * an empty string. writeToParcel fixes the field order that any reader of the Parcel must match.
 */
package ixvelio.app.remove.melvovan.data.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import geometry.ConceptMapper
import images.ImageUrls
import com.google.gson.annotations.SerializedName
import kotlin.math.min
import model.GraphicItem
import app.remove.support.ModelParcelCreator
import app.util.AppUtils

@Keep
data class ImageGraphicShape(
	@SerializedName("category") override val category: String?,
	@SerializedName("height") val height: Int,
	@SerializedName("id") override val id: String?,
	@SerializedName("width") val width: Int,
	@SerializedName("sub_category") val subCategory: String?,
	@SerializedName("required_pro") val requiredPro: Boolean?,
	@SerializedName("path") private val path: String,
	@SerializedName("name") val name: String?
) : GraphicItem, Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ImageGraphicShape> = ModelParcelCreator(6) as Parcelable.Creator<ImageGraphicShape>
	}

	/**
	 * This is the text after the last slash: "a/b/c.png" gives "c.png", and a path ending in a
	 * slash gives "".
	 */
	val lastPath get() = path.split("/").lastOrNull() ?: ""

	fun getResizePath(aspectWidth: Int, aspectHeight: Int): String {
		// If either requested side is larger than the source, no resize is requested.
		return if (aspectWidth > width || aspectHeight > height) {
			// Requested size exceeds the source: use the original image, prefixing relative paths
			if (path.isNotBlank()) {
				if (AppUtils.isUrl(path)) path else ImageUrls.baseUrl + path
			} else {
				null
			}
		} else {
			// Otherwise ConceptMapper.fitSize picks the size from the source's width-to-height
			// ratio and the requested bounds, so an 800x400 source passes a ratio of 2.0.
			val aspectRatio = width.toFloat() / height
			val size = ConceptMapper.fitSize(aspectRatio, aspectWidth, aspectHeight)
			ImageUrls.build(size.width, size.height, path)
		} ?: ""
	}

	val thumbnailPath: String
		get() {
			val targetWidth = min(600, width / 4)
			val targetHeight = min(600, height / 4)
			return ImageUrls.build(targetWidth, targetHeight, path) ?: ""
		}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields go out in constructor order, and requiredPro takes one int when it is null and two
	 * when it is set.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(category)
		dest.writeInt(height)
		dest.writeString(id)
		dest.writeInt(width)
		dest.writeString(subCategory)
		// Nullable Boolean: presence flag, followed by the value only when present
		if (requiredPro == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (requiredPro) 1 else 0)
		}
		dest.writeString(path)
		dest.writeString(name)
	}
}
