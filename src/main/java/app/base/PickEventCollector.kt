package app.base

import editor.ProcessPickEditorImageDone
import editor.ProcessPickFailed
import event.PickStarted
import kotlinx.coroutines.CoroutineScope

/**
 * The tool helper's pick events as the screen answers them: a started preparation shows the
 * loading (onPrepare), a failed one closes it, a picked preset goes to onToolState and every other
 * event to onPickupImageState, which switches to the tool the event names.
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
