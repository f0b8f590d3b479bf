package app.setting.ui

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * Sends every uiState emission to a LoginStateCollector bound to activity.
 */
internal suspend fun SettingSecondStateCollector(activity: SettingActivity) {
    activity.viewModel.uiState.collectLatest(
        LoginStateCollector(
            activity, null
        ) as suspend (Any?) -> Unit
    )
}
