/*
 * Starts SettingFlowCollector each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED, so the banner updates only while started.
 */
package app.setting.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.setting.SettingActivity

internal suspend fun SettingLifecycleCollector(activity: SettingActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SettingFlowCollector(activity)
    }
}
