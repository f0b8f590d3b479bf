/*
 * Suspension state for EnhanceFlowCollector.handleImageUpdate. Besides the result and label, it
 * has name and activity fields that can hold values across a suspension. On resume it stores the
 * result, flags the label and calls handleImageUpdate again with a null first argument and this
 * object.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class PrepareContinuation extends ContinuationImpl {
    public Object result;
    public final EnhanceFlowCollector owner;
    public String name;
    public EnhanceImageActivity activity;
    public int label;

    public PrepareContinuation(EnhanceFlowCollector enhanceFlowCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = enhanceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleImageUpdate(null, this);
    }
}
