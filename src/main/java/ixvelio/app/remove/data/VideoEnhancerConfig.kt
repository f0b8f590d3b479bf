package ixvelio.app.remove.data

import androidx.annotation.Keep

import lh.b_2

import prefs.AppPrefs

@Keep
data class VideoEnhancerConfig(@b_2("free_max_duration_second") val freeMaxDuration: Int? = 15,
                          @b_2("pro_max_duration_second") val proMaxDuration: Int? = 600,
                          @b_2("task_check_repeat_times") val taskCheckRepeatTime: Int? = 100,
                          @b_2("task_check_interval_second") val taskCheckInterval: Int? = 10,
                          @b_2("valid_time_to_check_result_minute") val validTimeCheckResult: Int? = 60,
                          @b_2("expired_after_minute") val expiredAfterMinute: Int? = 60,
                          @b_2("time_show_tooltip") val timeShowTooltip: Int? = 3,
                          @b_2("onboarding_video_path") val onboardingVideoPath: String? = null,
                          @b_2("video_picker_sample") val videoPickerSample: List<String>? = null,
                          @b_2("limit_resolution") val limitResolution: Boolean? = false,
                          @b_2("free_max_concurrent_task") val freeMaxVideo: Int? = 1,
                          @b_2("premium_max_concurrent_task") val premiumMaxVideo: Int? = 1,
                          @b_2("always_pick_new_video") val alwaysPickNewVideo: Boolean? = false,
                          @b_2("trim_command") val trimCommand: String? = null
) {
    companion object {
        @JvmField
        val default = VideoEnhancerConfig()
    }

    /**
     * Chosen on every read from the current subscription state, so a change applies without
     * rebuilding the config; both defaults are 1.
     */
    val maxVideo: Int? get() = if (AppPrefs.isSubscriptionValid()) premiumMaxVideo else freeMaxVideo
    /**
     * Limits in seconds: with defaults, 600 for subscribers and 15 otherwise; may be null.
     */
    val maxDuration: Int? get() = if (AppPrefs.isSubscriptionValid()) proMaxDuration else freeMaxDuration
}
