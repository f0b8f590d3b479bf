/*
 * Continuation object for SubscriptionViewModel.syncPurchaseState. Its saved fields keep that
 * method's values across a suspension, and invokeSuspend re-enters the method with this object
 * after storing the result.
 */
package app.base;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public SubscriptionViewModel savedViewModel;
    public Pair savedPair;
    public int savedInt;
    public Object result;
    public int label;
    public final SubscriptionViewModel viewModel;

    public LoadContinuation(SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry to mark the call as a resume of this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.syncPurchaseState(null, this);
    }
}
