/*
 * Watches the stored enableSuperErase flag and hands each changed value to a collector built from
 * the owner.
 */
package app.settings

import app.media.dataStore
import app.media.enableSuperErase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.setting.PendingShapeAction

suspend fun LoadSettingsCoroutine(owner: PendingShapeAction) {
    val enabledFlow = IxveLioApplication.instance.dataStore.data.map { it.enableSuperErase }
    // distinctUntilChanged drops repeated values, and collectLatest cancels a still-running
    // handler when a newer value arrives.
    enabledFlow.distinctUntilChanged().collectLatest(ColorPickerDialog(owner))
}
