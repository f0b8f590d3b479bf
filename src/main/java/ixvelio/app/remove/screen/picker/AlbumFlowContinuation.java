/*
 * Continuation for a suspending FlowCollector.emit call. It keeps the resume value and the state
 * label. When resumed, it calls emit again with itself so emit can carry on from the saved label.
 */
package ixvelio.app.remove.screen.picker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class AlbumFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector flow;

    public AlbumFlowContinuation(FlowCollector collector, Continuation continuation2) {
        super(continuation2);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for emit's state machine
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
