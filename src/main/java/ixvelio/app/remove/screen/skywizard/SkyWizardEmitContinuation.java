/*
 * Holds the resumable state of a suspended emit call on collector: label records where emit
 * stopped, and result receives the value emit is resumed with. On resume it stores that value and
 * calls emit again with this object, so emit carries on from its saved point.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkyWizardEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final kotlinx.coroutines.flow.FlowCollector collector;

    public SkyWizardEmitContinuation(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that emit is resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
