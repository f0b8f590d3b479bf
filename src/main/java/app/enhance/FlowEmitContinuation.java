package app.enhance;

import continuations.ContinuationImpl;
import flows.EmitCollector;
import suspending.Continuation2;

/**
 * Holds the resume state for EmitCollector.emit.
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public final EmitCollector collector;
    public int label;

    public FlowEmitContinuation(EmitCollector emitCollector, Continuation2 continuation2) {
        super(continuation2);
        this.collector = emitCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this object so it continues from the stored label.
        return this.collector.emit(null, this);
    }
}
