package anime.result;

import collect.ValueCollector;

import continuation.Continuation;

import internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ValueCollector collector;

    public FlowCollectContinuation(ValueCollector valueCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended;

        this.result = result;
        // Setting the sign bit marks this continuation as a resumption when emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        coroutine_suspended = collector.emit(null, this);
        return coroutine_suspended;
    }
}
