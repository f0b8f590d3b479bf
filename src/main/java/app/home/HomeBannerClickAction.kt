/*
 * Turns a banner or popup click into a plain function call. Depending on kind, it logs one fixed
 * Firebase Analytics event with an empty Bundle and calls onClose; only kind 0 closes before it
 * logs.
 */
package app.home

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class HomeBannerClickAction(
    val eventName: AnimeResultUiModel,
    val onClose: () -> Unit,
    val kind: Int,
) : () -> Unit {
    /**
     * Swaps the order of the first two arguments and fixes kind to 0, which is the bottom banner
     * click path.
     */
    constructor(onClose: () -> Unit, eventName: AnimeResultUiModel) : this(eventName, onClose, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                onClose()
                eventName.logEvent("HOMEPAGE_CLICK_BOTTOM_BANNER")
            }

            1 -> {
                eventName.logEvent("HOMEPAGE_BOTTOM_BANNER_CLICK_CLOSE")
                onClose()
            }

            else -> {
                eventName.logEvent("LIMITED_DEAL_POPUP_CLICK_CLOSE")
                onClose()
            }
        }
    }

    private fun AnimeResultUiModel.logEvent(name: String) {
        Firebase.analytics.logEvent(name, Bundle())
    }
}
