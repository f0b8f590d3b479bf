/*
 * Turns each toggle callback into a save by launching SaveSettingCoroutine in the receiver's
 * viewModelScope, so the write is cancelled if that scope ends.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.setting.PendingShapeAction

class SettingToggleHandler(private val receiver: PendingShapeAction) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.viewModelScope.launch {
            SaveSettingCoroutine(value)
        }
    }
}
