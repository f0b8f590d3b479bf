/*
 * Decides which screen, if any, to show when home starts, by reading preferences and emitting a
 * ScreenMode through the view model. Checks run in a fixed order and stop at the first that
 * applies: first launch, a startup action, the video enhancer hint, then the super erase hint.
 */
package app.home

import app.util.AppUtils
import core.AppContext
import kotlinx.coroutines.delay
import util.SnapEditPrefs

class OnboardingStatusCoroutine(
	val navigator: ScreenModeViewModel,
) {
	suspend fun run() {
		evaluateOnboardingStatus()
	}

	private suspend fun evaluateOnboardingStatus() {
		val context = AppContext.get()
		// A missing first_launch value counts as a first launch. Then no hint is shown; premium
		// opens only if the saved state asked for it and there is no valid subscription.
		if (SnapEditPrefs.getBooleanPref(context, "first_launch", true)) {
			val shouldOpenPremium = AppUtils.orFalse(navigator.savedStateHandle.get<Boolean>("bundle_should_open_premium"))
			if (shouldOpenPremium && !SnapEditPrefs.isSubscriptionValid()) {
				navigator.emit(ScreenMode.PREMIUM)
			}
			return
		}
		// Another startup screen took over, so skip the onboarding hints
		if (navigator.handleStartupAction()) {
			return
		}
		// Status 0 means the video enhancer hint is unseen. It is written as 1 after emitting, so
		// it appears once.
		if (SnapEditPrefs.getIntPref(
			context,
			"VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS"
		) == 0 && navigator.homeConfig.shouldShowInstruction()) {
			delay(1000L)
			navigator.emit(ScreenMode.VIDEO_ENHANCER)
			SnapEditPrefs.putIntPref(context, 1, "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS")
			return
		}
		if (SnapEditPrefs.getBooleanPref(context, "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
			val shouldOpenPremium = AppUtils.orFalse(navigator.savedStateHandle.get<Boolean>("bundle_should_open_premium"))
			if (shouldOpenPremium && !SnapEditPrefs.isSubscriptionValid()) {
				navigator.emit(ScreenMode.PREMIUM)
			}
			return
		}
		// Reached only when the super erase hint was never shown; setting the flag after emitting
		// keeps it to one showing.
		delay(1000L)
		navigator.emit(ScreenMode.SUPER_ERASE)
		SnapEditPrefs.putBooleanPref(context, "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
	}
}
