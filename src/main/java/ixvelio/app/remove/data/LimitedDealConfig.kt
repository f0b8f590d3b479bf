/*
 * Describes a limited-time deal parsed by Gson and decides whether to show its popup and whether
 * the deal is still open. shouldShowLimitedDealPopup picks a countdown or an expiry-date check
 * from mode. When either check passes, it writes the current time under
 * START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS. The day and duration checks compare the clock against
 * SnapEditPrefs.getLimitedDealCountdownTimeMillis().
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.util.isSameDay
import ixvelio.app.remove.IxveLioApplication
import app.onboarding.startOfDay
import util.SnapEditPrefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
data class LimitedDealConfig(
    @SerializedName("show")
    val show: Boolean,

    @SerializedName("plan_id")
    val planId: String?,

    @SerializedName("start_from")
    val startFrom : Long?,

    @SerializedName("duration_in_min")
    val durationInMin : Int?,

    @SerializedName("expiry_date")
    val expiryDateString : String?,

    @SerializedName("mode")
    val mode : String,

    @SerializedName("show_type")
    val showType : String?,
) {
    /**
     * The match ignores case, so any other mode value, including an empty or unknown one, takes
     * the expiry-date path.
     */
    private fun isCountdownMode() = "count_down".equals(mode, ignoreCase = true)
    fun isLimitedDealAvailable(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val startLimitedDealCountdownTimeMillis = SnapEditPrefs.getLimitedDealCountdownTimeMillis()
        // In countdown mode the deal stays open only on the same day as the stored start time and
        // for less than durationMillis after it. For example, 30 minutes gives 1,800,000 ms, so a
        // 10:00 start closes at 10:30.
        return if (isCountdownMode()) {
            // Ensure it's validated on the same day
            show && currentTimeMillis.isSameDay(startLimitedDealCountdownTimeMillis) && (currentTimeMillis - SnapEditPrefs.getLimitedDealCountdownTimeMillis()) < durationMillis
        } else {
            // Expiry mode adds no duration limit here, only the same-day check.
            show && currentTimeMillis.isSameDay(startLimitedDealCountdownTimeMillis)
        }
    }

    fun isPopup(): Boolean {
        return "popup".equals(showType,true)
    }

    val durationMillis: Long
        get() = if (isCountdownMode()) {
            // A null duration_in_min counts as 0 minutes. The Long literal keeps the product in
            // Long, so 90 minutes gives 5,400,000 ms.
            val durationInMinutes = durationInMin ?: 0
            durationInMinutes * 60_000L
        } else 0L

    fun shouldShowLimitedDealPopup(): Boolean {
        // Nothing is shown when show is false or a valid subscription is reported.
        return if (show && !SnapEditPrefs.isSubscriptionValid()) {
            if (isCountdownMode()) {
                shouldShowCountdownLimitedDeal()
            } else {
                shouldShowExpiryLimitedDeal()
            }
        } else false
    }

    private fun shouldShowCountdownLimitedDeal() : Boolean {
        if (durationInMin == null || startFrom == null) {
            return false
        }

        // start_from is in seconds, so it is scaled to milliseconds before being compared with the
        // clock.
        val startTimeInMillis = startFrom * 1000
        val currentTimeInMillis = System.currentTimeMillis()
        val startDayInMillis = Calendar.getInstance().startOfDay(null)
        val endDayInMillis = Calendar.getInstance().startOfDay(SnapEditPrefs.getLimitedDealCountdownTimeMillis())

        // The popup is refused when the stored time already falls on the same day as
        // startOfDay(null).
        if (currentTimeInMillis >= startTimeInMillis && startDayInMillis != endDayInMillis) {
            // This write is a side effect, so calling the check again changes its own input.
            SnapEditPrefs.putLongPref(System.currentTimeMillis(), IxveLioApplication.instance, "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS")
            return true
        }
        return false
    }

    private fun shouldShowExpiryLimitedDeal() : Boolean {
        if (expiryDateString.isNullOrEmpty()) {
            return false
        }

        val parsedExpiryDateInMillis : Long?
        try {
            // Unparseable text or a null parse result hides the popup rather than throwing.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val parsedExpiryDate = dateFormat.parse(expiryDateString)
            parsedExpiryDateInMillis = parsedExpiryDate?.time ?: return false
        } catch (e: Exception) {
            return false
        }

        // Both dates are cut to the start of the day, so the deal is offered up to, but not on,
        // the expiry day itself.
        val currentTimeInMillis = Calendar.getInstance().startOfDay(null)
        val expiryDateInMillis = Calendar.getInstance().startOfDay(parsedExpiryDateInMillis)
        val endDayInMillis = Calendar.getInstance().startOfDay(SnapEditPrefs.getLimitedDealCountdownTimeMillis())

        if (currentTimeInMillis < expiryDateInMillis && currentTimeInMillis != endDayInMillis) {
            SnapEditPrefs.putLongPref(System.currentTimeMillis(), IxveLioApplication.instance, "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS")
            return true
        }
        return false
    }
}
