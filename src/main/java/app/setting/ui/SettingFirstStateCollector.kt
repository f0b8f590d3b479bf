/*
 * Collects the view model's uiState, passing each emission to a DiscountCollector for the
 * activity, and suspends while collection runs.
 */
package app.setting.ui

import coroutines.FlowCollectors
import ixvelio.app.remove.screen.setting.SettingActivity

internal suspend fun SettingFirstStateCollector(activity: SettingActivity) {
    FlowCollectors.collect(
        activity.viewModel.uiState,
        DiscountCollector(
            activity
        )
    )
}
