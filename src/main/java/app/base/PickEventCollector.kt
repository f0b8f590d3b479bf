package app.base

import editor.ProcessPickEditorImageDone
import editor.ProcessPickFailed
import event.PickStarted
import kotlinx.coroutines.CoroutineScope

/**
 * A started preparation shows the loading, a failed one closes it, a preset goes to onToolState and
 * any other event to onPickupImageState.
 */
internal fun PickEventCollector(owner: BaseToolActivity): suspend CoroutineScope.() -> Unit = {
    owner.toolHelper.eventFlow.collect { event ->
        when (event) {
            PickStarted -> owner.onPrepare()
            is ProcessPickFailed -> owner.dismissLoadingDialog()
            is ProcessPickEditorImageDone -> owner.onToolState(event)
            else -> owner.onPickupImageState(event)
        }
    }
}
