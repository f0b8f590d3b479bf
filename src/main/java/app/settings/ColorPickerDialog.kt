package app.settings

import ixvelio.app.remove.screen.setting.PendingShapeAction

/**
 * Shows each stored super-erase value on the editor settings' switch.
 */
class ColorPickerDialog(private val owner: PendingShapeAction) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        owner.superEraseEnabled.value = enabled
    }
}
