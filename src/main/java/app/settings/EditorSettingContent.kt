/*
 * Renders an editor setting either as a bare exit-route view or as that same view wrapped in a
 * selected button, chosen by mode.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.onboarding.UiHelpers
import app.ui.style.SelectableButton
import ixvelio.app.remove.screen.photoeditor.filter.ViewFactory
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

class EditorSettingContent(
    private val activity: EditorSettingActivity,
    private val mode: Int,
) {
    @Composable
    fun render() {
        when (mode) {
            0 -> {
                // remember keyed on activity keeps one ViewFactory across recompositions.
                val label = remember(activity) { ViewFactory(activity, 10) }
                UiHelpers.showExitRoute(label)
            }
            else -> {
                SelectableButton(selected = true) {
                    // Passing 0 makes the nested call take the first branch, so the wrapping stops
                    // after one level.
                    EditorSettingContent(activity, 0).render()
                }
            }
        }
    }
}
