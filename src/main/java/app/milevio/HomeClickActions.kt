/*
 * Carries out home-screen click actions for the activity. The kind passed to the constructor picks
 * one of four branches each time the lambda is invoked with no arguments. Kind 0 logs a pro-button
 * analytics event and opens the premium plan screen, 1 logs a settings event and opens settings,
 * and 2 acts as a back press. Any other value opens the image picker. Invoke always returns Unit.
 */
package app.milevio

import android.content.Intent
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.core.AppLauncher
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.setting.SettingActivity

class HomeClickActions(
    private val act: NorviTraHomeComposeActivity,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val b = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_HOMEPAGE_CLICK_BUTTON_PRO", b)
                val premiumIntent = AppLauncher.createPremiumPlanIntent(
                    act,
                    "passport_maker_home_pro_icon",
                    null,
                    12
                )
                act.startActivity(premiumIntent)
            }
            1 -> {
                val b2 = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_HOMEPAGE_CLICK_SETTING", b2)
                val settingIntent = Intent(act, SettingActivity::class.java)
                act.startActivity(settingIntent)
            }
            2 -> {
                act.onBackPressed()
            }
            else -> {
                val pickerIntent = Intent(act, ImagePickerActivity::class.java)
                pickerIntent.putExtra("FEATURE", "passport_maker")
                pickerIntent.putExtra("SHOULD_SEND_RESULT", true)
                // Unlike the other branches, this one goes through the activity's
                // pickImageLauncher rather than startActivity, and SHOULD_SEND_RESULT is set true,
                // so the picker's outcome is routed back to that launcher.
                act.pickImageLauncher.launch(pickerIntent)
            }
        }
        return Unit
    }
}
