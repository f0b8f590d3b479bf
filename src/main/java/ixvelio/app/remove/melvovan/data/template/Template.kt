/*
 * Describes an editor template that Gson reads from JSON and that passes between Android
 * components as a Parcelable. Derived values build display data from stored fields: the name
 * prefers a string resource named by titleIdName and falls back to title, the thumbnail URL asks
 * for half the aspect ratio's size, and the cache name joins id with the first replaceable
 * concept's id.
 */
package ixvelio.app.remove.melvovan.data.template

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.orFalse
import images.ImageUrls
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.onboarding.UiHelpers

@Keep
@Parcelize
data class Template(
	@SerializedName("id")
	val id: String,

	@SerializedName("subtype")
	val subtype: String? = null,

	@SerializedName("thumbnail_path")
	private val thumbnailPath: String? = null,

	@SerializedName("required_pro")
	val requiredPro: Boolean? = false,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("title_resource_id")
	val titleIdName: String? = null,

	@SerializedName("should_pick_image")
	val shouldPickImage: Boolean? = false,

	@SerializedName("aspect_ratio")
	val aspectRatio: AspectRatio,

	@SerializedName("background")
	val background: Background? = null,

	@SerializedName("concepts")
	val concepts: List<Concept> = emptyList(),

	@SerializedName("updated_at")
	val updatedAt: Long? = 0L
) : Parcelable {
	fun isThumbnailTintValid(): Boolean {
		// True only when the path ends with that file name; a null path gives false.
		return thumbnailPath?.endsWith("icon-image.png").orFalse
	}

	fun getName(context: Context): String {
		val name = UiHelpers.getStringResourceByName(
			context = context,
			resourceName = titleIdName
		) ?: title.orEmpty()

		return name
	}

	/**
	 * For a 1080 by 1920 ratio this passes 540 and 960, and a null build result becomes an empty
	 * string.
	 */
	val optimizeThumbnailUrl: String
		get() = ImageUrls.build(aspectRatio.width / 2, aspectRatio.height / 2, thumbnailPath) ?: ""

	/**
	 * Id t1 with first replaceable concept c2 gives t1_c2; with no such concept, or a null concept
	 * id, it stays t1.
	 */
	val cacheThumbnailName: String
		get() = concepts.firstOrNull {
			it.isReplaceable.orFalse
		}?.id?.let {
			"${id}_$it"
		} ?: id

	/** A template with a zero side asks the user for a size before it opens. */
	fun shouldShowSizeDialog(): Boolean = aspectRatio.width <= 0 || aspectRatio.height <= 0

	val dimensionRatio: String
		get() = "${aspectRatio.width}:${aspectRatio.height}"
}
