package app.setting.ui

import androidx.lifecycle.Lifecycle
import com.facebook.appevents.h_2
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * Hands SettingFlowCollector to h_2.I with the STARTED lifecycle state.
 */
internal suspend fun SettingLifecycleCollector(activity: SettingActivity) {
    h_2.I(activity, Lifecycle.State.STARTED) {
        SettingFlowCollector(activity)
    }
}
