/*
 * Shows the premium plan screen and seeds its view model before the Compose UI reads it. onCreate
 * logs the launch with its source, reads the screen mode from the intent, and writes the mode,
 * initial switch state and selected service into uiState. It then sets the Compose content, starts
 * the event observer, and seeds the subscription from stored prefs into both subscriptionLiveData
 * and uiState. Later subscription changes reach uiState through the LiveData observer.
 */
package ixvelio.app.remove.screen.premium

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import app.base.BaseToolActivity
import app.imagesave.AppConfig
import core.AppContext
import app.onboarding.launchInLifecycle as launchInActivityScope
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs
import premium.PremiumPlanEventObserver
import premium.PremiumPlanScreen
import premium.PremiumPlanViewModel
import premium.ScreenMode
import app.premium.Subscription
import app.util.orFalse

class PremiumPlanActivity : BaseToolActivity() {

  val viewModel: PremiumPlanViewModel by viewModel()

  override fun onBackPressed() {
    // When should_open_home_screen_after_close is true, back presses are swallowed: the activity
    // stays open and no back event is logged.
    if (!intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
      super.onBackPressed()
      Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", Bundle())
    }
  }

  override fun getToolHelper(): PremiumPlanViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val launchParams = Bundle()
    launchParams.putAll(bundleOf("source" to intent.getStringExtra("source").orEmpty()))
    Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", launchParams)

    // Intents built by createIntent carry no screen_mode, so they open in ScreenMode.entries[2]; a
    // code outside the entries range throws IndexOutOfBoundsException.
    val code = intent.getIntExtra("screen_mode", 2)
    val screenMode = ScreenMode.entries[code]
    // Outside the normal mode the remote onboarding config decides the initial switch state
    val isFirstOpen = if (screenMode == ScreenMode.NORMAL) {
      true
    } else {
      // The switch starts on unless the config's showToggle is true and its switchOn is not, so a
      // config with showToggle true and switchOn false starts it off.
      AppConfig.getOnboardingPlanConfig()?.showToggle.orFalse().not() ||
          AppConfig.getOnboardingPlanConfig()?.switchOn.orFalse()
    }

    // A missing or empty stored value falls back to "remove_object".
    val selectedService = SnapEditPrefs.getString(AppContext.app, "SELECTED_SERVICE").orEmpty()
      .ifEmpty { null } ?: "remove_object"
    getToolHelper().uiState.update {
      it.copy(
        screenMode = screenMode,
        switchOn = isFirstOpen,
        selectedService = selectedService,
      )
    }

    if (screenMode == ScreenMode.POPUP) {
      Firebase.analytics.logEvent("PREMIUM_PLAN_POPUP_SHOW", Bundle())
    } else if (screenMode == ScreenMode.LIMITED_DEAL) {
      Firebase.analytics.logEvent("LIMITED_DEAL_SCREEN_LAUNCH", Bundle())
    }

    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent {
      PremiumPlanScreen(this)
    }

    launchInActivityScope(PremiumPlanEventObserver(this, null))
    getToolHelper().subscriptionLiveData.observe(this) { subscription ->
      getToolHelper().uiState.update { it.copy(subscription = subscription) }
    }

    val toolHelper = getToolHelper()
    val subscriptionLiveData = toolHelper.subscriptionLiveData
    // The observer above is registered during onCreate, so it is not yet active and will not
    // deliver this value until the activity starts; the explicit uiState update below covers the
    // first frame.
    subscriptionLiveData.value = if (SnapEditPrefs.isSubscriptionValid) {
      // Only a valid subscription reads IS_LIFETIME; the non-premium branch keeps the stored type
      // but leaves the lifetime flag at its default.
      Subscription(
        isPremium = true,
        subscriptionType = SnapEditPrefs.getString(AppContext.app, "SUBSCRIPTION_TYPE").orEmpty(),
        isLifetime = SnapEditPrefs.getBoolean(AppContext.app, "IS_LIFETIME", false).orFalse(),
      )
    } else {
      Subscription(
        isPremium = false,
        subscriptionType = SnapEditPrefs.getString(AppContext.app, "SUBSCRIPTION_TYPE").orEmpty(),
      )
    }

    toolHelper.uiState.update {
      it.copy(subscription = subscriptionLiveData.value)
    }

    getToolHelper().refresh()
  }

  companion object {
    const val DEFAULT_FLAG = 0
    const val DEFAULT_VALUE = 0
    const val initMarker = 0

    /** The plan screen, opened from [source] (logged with its launch). */
    fun createIntent(context: Context, source: String): Intent =
      Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
  }
}
