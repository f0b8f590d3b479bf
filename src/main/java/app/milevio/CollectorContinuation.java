/*
 * Continuation for a suspending emit call on the wrapped FlowCollector: when resumed, it saves the
 * result and calls emit again with itself, so emit can carry on from where it suspended.
 */
package app.milevio;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends ContinuationImpl {
    /**
     * Resume result, kept here for emit to read back.
     */
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectorContinuation(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the collector's state machine
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
