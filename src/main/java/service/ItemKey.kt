package service

import ixvelio.app.remove.R

/** One service (tool) of the app under the key the pickers and tools route on, with its tile's icon and names. */
enum class ItemKey(
    @JvmField val id: String,
    @JvmField val fullName: Int,
    @JvmField val mediaType: MediaType = MediaType.PHOTO,
    @JvmField val isPortrait: Boolean = false,
    @JvmField val hasDailyLimit: Boolean = true,
) {
    REMOVE_OBJECT("remove_object", R.string.service_remove_object_title),
    REMOVE_BACKGROUND("remove_background", R.string.service_remove_background_title),
    ENHANCE_IMAGE("enhance_image", R.string.service_enhance_title),
    ANIME("anime", R.string.service_anime_title, isPortrait = true),
    SKY_WIZARD("sky_wizard", R.string.service_sky_wizard_title),
    PASSPORT_MAKER("passport_maker", R.string.home_all_tool_passport_maker, isPortrait = true),
    RESTORATION("restoration", R.string.service_restoration_title, isPortrait = true),
    REMOVE_TEXT("remove_text", R.string.service_remove_text_title),
    REMOVE_WIRE("remove_wire", R.string.service_remove_wire_title),
    ENHANCE_VIDEO("enhance_video", R.string.service_enhance_video_title, MediaType.VIDEO);

    @JvmField val key: String = id
    @JvmField val shortName: Int = fullName
    @JvmField val iconRes: Int = R.drawable.ic_image_place_holder
    @JvmField val isEnabled: Boolean = true
    @JvmField val titleRes: Int = fullName
    /** The limit badge is for the services with a daily limit. */
    @JvmField val hasUsageLimit: Boolean = hasDailyLimit
    @JvmField val lottieUrl: String? = null
    @JvmField val iconUrl: String? = null
    @JvmField val tag: ServiceTag? = null

    companion object {
        /** The service shown first and marked in blue. */
        @JvmField val FEATURED = REMOVE_OBJECT
    }
}
