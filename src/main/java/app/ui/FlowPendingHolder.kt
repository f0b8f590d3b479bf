package app.ui

import kotlinx.coroutines.launch

/**
 * Node that emits a [PendingShapeAction] to [flow] and later a matching
 * [ClearedShapeAction] for it.
 *
 * Lifecycle behavior:
 * - On stop/destroy: clears any pending action without suspending.
 */
@Suppress("unused")
class FlowPendingHolder : SuspendHolderBase(), PointerEventListener {

    /**
     * The [DismissableFlow] the actions are emitted to.
     */
    public var flow: DismissableFlow? = null

    /**
     * The current pending shape action, or null.
     */
    var pending: PendingShapeAction? = null

    /**
     * Emits a new pending shape action to the [flow] unless one is already pending.
     */
    suspend fun collectPending() {
        // At most one pending action exists, so a repeated trigger while one is pending emits
        // nothing.
        if (pending == null) {
            val pending = PendingShapeAction()
            flow!!.emit(pending)
            // pending is set only after emit returns, so a failed emit leaves nothing to clear.
            this.pending = pending
        }
    }

    /**
     * Emits the cleared action for the current pending one to the [flow].
     */
    suspend fun collectCleared() {
        val currentPending = pending
        if (currentPending != null) {
            flow!!.emit(ClearedShapeAction(currentPending))
            pending = null
        }
    }

    /**
     * Clears the currently pending action without suspending.
     */
    fun cancelPending() {
        val currentPending = pending
        if (currentPending != null) {
            // tryEmit does not suspend, so this works from lifecycle callbacks. pending is cleared
            // whatever tryEmit returns.
            flow!!.tryEmit(ClearedShapeAction(currentPending))
            pending = null
        }
    }

    override fun onDestroy() {
        cancelPending()
    }

    override fun onStop() {
        cancelPending()
    }

    override fun onSizeChanged(event: SizeEvents, pass: SizeEvent, id: Long) {
        if (pass == SizeEvent.Main) {
            // Flag 4 is tested first, so an event with both flags only emits the pending action.
            if (Flags.has(event.flags, 4)) {
                scope().launch { collectPending() }
            } else if (Flags.has(event.flags, 5)) {
                scope().launch { collectCleared() }
            }
        }
    }
}
