package app.setting.ui

import coroutines.FlowCollectors
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * Sends every uiState5 emission to a LoginStateCollector bound to activity.
 */
internal suspend fun SettingSecondStateCollector(activity: SettingActivity) {
    FlowCollectors.collect(
        activity.viewModel.uiState5,
        LoginStateCollector(
            activity
        )
    )
}
