/*
 * Holds the super-erase switch as a StateFlow that starts false. LoadSettingsCoroutine fills it,
 * launched once in viewModelScope when the view model is created.
 */
package ixvelio.app.remove.screen.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.LoadSettingsCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The editor settings' state: the stored super-erase switch. */
class PendingShapeAction : ViewModel() {
    val superEraseEnabled = MutableStateFlow(false)

    init {
        viewModelScope.launch { LoadSettingsCoroutine(this@PendingShapeAction) }
    }
}
