/*
 * Holds limits and options for the video enhancer, read from JSON through Gson. Every field has a
 * default, so the shared default instance carries the built-in limits. The derived properties pick
 * the free or premium limit from the current subscription state each time they are read. Fields
 * stay nullable, so callers must handle null.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import util.SnapEditPrefs as AppPrefs

@Keep
data class VideoEnhancerConfig(@SerializedName("free_max_duration_second") val freeMaxDuration: Int? = 15,
                          @SerializedName("pro_max_duration_second") val proMaxDuration: Int? = 600,
                          @SerializedName("task_check_repeat_times") val taskCheckRepeatTime: Int? = 100,
                          @SerializedName("task_check_interval_second") val taskCheckInterval: Int? = 10,
                          @SerializedName("valid_time_to_check_result_minute") val validTimeCheckResult: Int? = 60,
                          @SerializedName("expired_after_minute") val expiredAfterMinute: Int? = 60,
                          @SerializedName("time_show_tooltip") val timeShowTooltip: Int? = 3,
                          @SerializedName("onboarding_video_path") val onboardingVideoPath: String? = null,
                          @SerializedName("video_picker_sample") val videoPickerSample: List<String>? = null,
                          @SerializedName("limit_resolution") val limitResolution: Boolean? = false,
                          @SerializedName("free_max_concurrent_task") val freeMaxVideo: Int? = 1,
                          @SerializedName("premium_max_concurrent_task") val premiumMaxVideo: Int? = 1,
                          @SerializedName("always_pick_new_video") val alwaysPickNewVideo: Boolean? = false,
                          @SerializedName("trim_command") val trimCommand: String? = null
) {
    companion object {
        @JvmField
        val default = VideoEnhancerConfig()
    }

    /**
     * This is recomputed from the subscription state on every read, so a purchase or expiry
     * changes the limit without rebuilding the config. It is null if the chosen field is null.
     */
    val maxVideo: Int? get() = if (AppPrefs.isSubscriptionValid()) premiumMaxVideo else freeMaxVideo
    /**
     * This uses the same subscription switch for the duration limit in seconds. With the defaults
     * it gives 15 for free users and 600 for pro users.
     */
    val maxDuration: Int? get() = if (AppPrefs.isSubscriptionValid()) proMaxDuration else freeMaxDuration
}
