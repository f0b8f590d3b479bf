/*
 * Continuation that keeps the collector it was built with. When invoked, it stores the passed
 * result, sets the top bit of label, calls that collector's emit with a null value, and returns
 * whatever emit returns.
 */
package anime.result;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public FlowCollectContinuation(FlowCollector valueCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended;

        this.result = result;
        this.label |= Integer.MIN_VALUE;
        coroutine_suspended = collector.emit(null, this);
        return coroutine_suspended;
    }
}
