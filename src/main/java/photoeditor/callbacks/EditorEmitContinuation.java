/*
 * Resumption continuation for a suspending call on a flow collector. It keeps the resumed result,
 * sets the sign bit of labelBits, and re-enters emit on the stored collector with itself as the
 * continuation.
 */
package photoeditor.callbacks;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditorEmitContinuation extends ContinuationImpl {
    public final FlowCollector flow;
    public Object result;
    public int labelBits;

    public EditorEmitContinuation(FlowCollector stateCollector, Continuation continuation2) {
        super(continuation2);
        this.flow = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
