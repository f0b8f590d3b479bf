/*
 * Collects the combined flow from SnapEditPrefs and sets the unlock-pro banner's visibility from
 * each boolean it emits, suspending while that flow stays active.
 */
package app.setting.ui

import androidx.core.view.isVisible
import util.SnapEditPrefs as FlowSources
import ixvelio.app.remove.screen.setting.SettingActivity

internal suspend fun SettingFlowCollector(activity: SettingActivity) {
    FlowSources.createCombinedFlow()
        .collect(
            // Subscribers see no unlock-pro banner.
            { isPremium -> activity.binding.unlockProBanner.isVisible = !isPremium }
        )
}
