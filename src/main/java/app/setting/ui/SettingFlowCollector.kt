package app.setting.ui

import androidx.compose.ui.platform.m3_2
import flows.FlowSources
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * Suspends until the combined flow completes or this coroutine is cancelled.
 */
internal suspend fun SettingFlowCollector(activity: SettingActivity) {
    FlowSources.createCombinedFlow()
        .collect(
            m3_2(activity, 7)
        )
}
