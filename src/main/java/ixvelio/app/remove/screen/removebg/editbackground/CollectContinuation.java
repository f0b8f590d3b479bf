/*
 * Holds the state of a suspended emit call on the wrapped FlowCollector, namely the resumed result
 * and the label. When it is resumed, it passes itself back into emit so that the collector
 * continues from the saved label.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final FlowCollector collector;

    public CollectContinuation(FlowCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
