/*
 * Suspension state for EnhanceViewModel.loadFaceBitmap. On resume it saves the result, flags the
 * label and calls loadFaceBitmap again with a null first argument and this object, so the call
 * continues from the saved label.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public final EnhanceViewModel owner;
    public int label;

    public ResultContinuation(EnhanceViewModel enhanceViewModel, Continuation continuation2) {
        super(continuation2);
        this.owner = enhanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFaceBitmap(null, this);
    }
}
