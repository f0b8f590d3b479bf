/*
 * Holds an app update prompt read from JSON through Gson and decides whether it applies to the
 * running build. The status value picks a normal or a forced update. The prompt shows only while
 * the built-in version "6.6.3" is at or below maxVersionShow.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep

import app.onboarding.UiHelpers

import com.google.gson.annotations.SerializedName

@Keep
data class VersionConfig(
    @SerializedName("status") val status: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("max_version_show") val maxVersionShow: String?,
    @SerializedName("url_update") val url: String?
) {
    // 1 => new update
    // 2 => force update
    val isNewUpdate: Boolean
        get() {
            if (status == 1) {
                val myVersion = "6.6.3".run { UiHelpers.versionToInt(this) }
                // A missing cap becomes Int.MAX_VALUE, so any app version passes and the prompt is
                // shown.
                val maxVersionShow = if (maxVersionShow == null) Int.MAX_VALUE else {
                    UiHelpers.versionToInt(maxVersionShow)
                }
                return myVersion <= maxVersionShow
            }
            return false
        }

    val isForceUpdate: Boolean
        get() {
            // This is the same version check as isNewUpdate, but for status 2. Because status
            // holds a single value, the two flags are never both true.
            if (status == 2) {
                val myVersion = "6.6.3".run { UiHelpers.versionToInt(this) }
                val maxVersionShow = if (maxVersionShow == null) Int.MAX_VALUE else {
                    UiHelpers.versionToInt(maxVersionShow)
                }
                return myVersion <= maxVersionShow
            }
            return false
        }
}
