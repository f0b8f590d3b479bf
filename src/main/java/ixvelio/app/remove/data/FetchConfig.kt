/*
 * Describes remote settings that Gson parses from JSON. Each field is bound to a snake_case JSON
 * key through @SerializedName and is nullable because any key may be missing. @Keep keeps the
 * class and its fields through code shrinking, so Gson's reflective binding still finds them. The
 * companion's defaultConfig supplies fallback values, and formattedOutlineCacheInterval turns a
 * missing interval into 10.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FetchConfig(
    @field:SerializedName("fetch_interval_in_hour") val fetchIntervalInHours: Long?,
    @field:SerializedName("fetch_timeout_in_second") val fetchTimeoutInSeconds: Long?,
    @field:SerializedName("jwt_duration_in_min") val jwtDurationInMinutes: Int?,
    @field:SerializedName("request_timeout_in_second") val requestTimeoutInSecond: Long?,
    @field:SerializedName("enable_watermark") val enableWaterMark: Boolean?,
    @field:SerializedName("hide_suggestion_images_after_saved") val hideSuggestionImagesAfterSaved: Int?,
    @field:SerializedName("min_force_update_app_version") val minForceUpdateAppVersion: String?,
    @field:SerializedName("min_suggested_app_version") val minSuggestedAppVersion: String?,
    @field:SerializedName("latest_app_version") val latestAppVersion: String?,
    @field:SerializedName("max_free_download_count") val maxFreeDownloadCount: Int?,
    @field:SerializedName("enhance_outline_size") val enhanceOutlineSize: Int? = null,
    @field:SerializedName("outline_cache_interval") val outlineCacheInterval: Int? = null,
    @field:SerializedName("enable_video_restoration") val enableVideoRestoration: Boolean? = null,
) {
    /** Every how many steps a growing outline is cached; a missing or non-positive value gives 10. */
    val formattedOutlineCacheInterval: Int
        get() = outlineCacheInterval?.takeIf { it > 0 } ?: 10

    companion object {
        const val DEFAULT_REQUEST_TIMEOUT_IN_SECOND = 15L
        const val DEFAULT_HIDE_SUGGESTION_IMAGES_AFTER_SAVED = 3

        @JvmField
        val defaultConfig = FetchConfig(
            fetchIntervalInHours = 0,
            fetchTimeoutInSeconds = 0,
            jwtDurationInMinutes = 5,
            requestTimeoutInSecond = DEFAULT_REQUEST_TIMEOUT_IN_SECOND,
            enableWaterMark = false,
            hideSuggestionImagesAfterSaved = DEFAULT_HIDE_SUGGESTION_IMAGES_AFTER_SAVED,
            minForceUpdateAppVersion = "1.0.0",
            minSuggestedAppVersion = "1.0.0",
            latestAppVersion = "1.0.0",
            maxFreeDownloadCount = 5
        )
    }

    /**
     * Returns the raw flag, so null (key absent, or defaultConfig in use) stays distinct from
     * false.
     */
    fun isVideoEnabled(): Boolean? = enableVideoRestoration
}
