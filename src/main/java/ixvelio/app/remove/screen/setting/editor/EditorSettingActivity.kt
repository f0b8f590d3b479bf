/*
 * Shows the editor settings in Compose: a back button that finishes the activity, a label, and a
 * row with the super-erase switch. The switch reads PendingShapeAction's superEraseEnabled through
 * collectAsState. It therefore shows off until the stored value loads and redraws whenever the
 * flow changes. Flips go to a SettingToggleHandler that holds the same view model.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.SettingIconContent
import app.settings.SettingToggleHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.setting.PendingShapeAction

/** Editor settings: the super-erase switch, stored as soon as it is flipped. */
class EditorSettingActivity : ComponentActivity() {
    /**
     * Scoped to this activity by viewModels(), so the flow and its loaded value survive a
     * configuration change.
     */
    private val viewModel: PendingShapeAction by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Collected inside setContent, so each new value recomposes the content that reads it.
            val superEraseEnabled by viewModel.superEraseEnabled.collectAsState()
            Column(Modifier.fillMaxSize().background(Color.White).systemBarsPadding().padding(16.dp)) {
                IconButton(onClick = { finish() }) { SettingIconContent.backArrow.render() }
                SettingIconContent.labelRemover.render()
                Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.setting_super_erase), Modifier.weight(1f))
                    // The switch keeps no state of its own. It shows only the flow's value, so it
                    // moves only when the flow changes.
                    Switch(superEraseEnabled, SettingToggleHandler(viewModel))
                }
            }
        }
    }
}
