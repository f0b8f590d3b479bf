/*
 * On resume, invokeSuspend saves the resumed result, flags the label and calls emit again with a
 * null value and this object. emit therefore has to take its progress from the label and the
 * result stored here, not from its first argument.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state for EnhanceFlowCollector.emit.
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public final EnhanceFlowCollector collector;
    public int label;

    public FlowEmitContinuation(EnhanceFlowCollector emitCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = emitCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
