/*
 * When resumed, it stores the result, sets the top bit of label while keeping its other bits, and
 * calls emit on the held collector with a null value and itself as the continuation.
 */
package ixvelio.app.remove.screen.profilephoto;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final FlowCollector $collector;
    public Object result;
    public int label;

    public FlowCollectContinuation(final FlowCollector $collector, final Continuation $completion) {
        super($completion);
        this.$collector = $collector;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.$collector.emit(null, this);
    }
}
