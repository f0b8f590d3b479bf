/*
 * Holds home-screen settings that arrive as JSON under Gson field names and travel between Android
 * components as a Parcelable. Raw fields that need a fallback stay private behind getters. Null or
 * negative counts become the companion defaults, and a missing API flag counts as true. The
 * recent-project limit depends on subscription status.
 */
package ixvelio.app.remove.melvovan.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.imagesave.AppConfig as ConfigRepository
import kotlinx.parcelize.Parcelize
import util.SnapEditPrefs

@Keep
@Parcelize
data class MelvoVanHomeConfig(@SerializedName("home_category_template_preview_num") private val homeCategoryTemplatePreviewNum: Int? = 10,
    @SerializedName("shuffle_duration_in_day") private val shuffleDurationDays: Int? = 3,
    @SerializedName("num_of_shuffle_item_change") private val numOfShuffleItemChange: Int? = null,
    @SerializedName("template_from_api") private val templateFromApi: Boolean? = false,
    @SerializedName("template_paging_size") val templatePagingSize: Int? = null,
    @SerializedName("recent_project_free") val recentProjectFree : Int? = 10 ,
    @SerializedName("recent_project_pro") val recentProjectPro : Int? = 100 ,
    @SerializedName("generate_background_badge") val generateBackgroundBadge : String? = null,
    @SerializedName("ai_background_enabled") val aiBGEnabled : Boolean? = null

) :
    Parcelable {
    /**
     * Null or negative values fall back to 10, but zero is kept, so -1 gives 10 and 0 gives 0.
     */
    fun getHomeCategoryTemplatePreviewNum(): Int {
        return homeCategoryTemplatePreviewNum?.takeIf { it >= 0 } ?: DEFAULT_HOME_CATEGORY_TEMPLATE_PREVIEW_NUM
    }

    /**
     * No default applies here, so null passes through to callers.
     */
    fun getNumOfShuffleItemChange(): Int? {
        return numOfShuffleItemChange
    }

    // Limits are read from the app-wide config, not from this instance.
    fun getMaxRecentProjects(): Int {
        // An active subscription picks the pro limit and otherwise the free one. A null limit
        // becomes 100 or 10.
        return if (SnapEditPrefs.isSubscriptionValid()) ConfigRepository.getMelvoVanHomeConfig().recentProjectPro ?: 100 else ConfigRepository.getMelvoVanHomeConfig().recentProjectFree ?: 10
    }
    /**
     * This follows the same rule as the preview count: null or negative days become 3.
     */
    fun getShuffleDuration(): Int {
        return shuffleDurationDays?.takeIf { it >= 0 } ?: DEFAULT_SHUFFLE_DURATION
    }
    fun getTemplateFromApi(): Boolean {
        // A missing value means templates are loaded from the API.
        return templateFromApi ?: true
    }

    companion object {
        private const val DEFAULT_HOME_CATEGORY_TEMPLATE_PREVIEW_NUM = 10
        private const val DEFAULT_SHUFFLE_DURATION = 3
    }

    override fun describeContents(): Int {
        return 0
    }
}
