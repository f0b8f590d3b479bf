package ixvelio.app.remove.melvovan.data.template

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import extensions.orFalse
import image.ImageUrl
import json.JsonName
import kotlinx.parcelize.Parcelize
import app.onboarding.UiHelpers

@Keep
@Parcelize
data class Template(
	@JsonName("id")
	val id: String,

	@JsonName("subtype")
	val subtype: String? = null,

	@JsonName("thumbnail_path")
	private val thumbnailPath: String? = null,

	@JsonName("required_pro")
	val requiredPro: Boolean? = false,

	@JsonName("title")
	val title: String? = null,

	@JsonName("title_resource_id")
	val titleIdName: String? = null,

	@JsonName("should_pick_image")
	val shouldPickImage: Boolean? = false,

	@JsonName("aspect_ratio")
	val aspectRatio: AspectRatio,

	@JsonName("background")
	val background: Background? = null,

	@JsonName("concepts")
	val concepts: List<Concept> = emptyList(),

	@JsonName("updated_at")
	val updatedAt: Long? = 0L
) : Parcelable {
	/**
	 * True only when thumbnailPath ends with icon-image.png. A null path gives false.
	 */
	fun isThumbnailTintValid(): Boolean {
		return thumbnailPath?.endsWith("icon-image.png").orFalse
	}

	fun getName(context: Context): String {
		// A resource found by titleIdName wins. Otherwise title is used, or an empty string.
		val name = UiHelpers.getStringResourceByName(
			context = context,
			resourceName = titleIdName
		) ?: title.orEmpty()

		return name
	}

	/**
	 * Half the aspect ratio's size, so 1080 by 1920 requests 540 by 960.
	 */
	val optimizeThumbnailUrl: String
		get() = ImageUrl.optimizedUrl(aspectRatio.width / 2, aspectRatio.height / 2, thumbnailPath)

	/**
	 * Template id plus the first replaceable concept id, e.g. t1 and c2 give t1_c2. Otherwise just
	 * id.
	 */
	val cacheThumbnailName: String
		get() = concepts.firstOrNull {
			it.isReplaceable.orFalse
		}?.id?.let {
			"${id}_$it"
		} ?: id
}
