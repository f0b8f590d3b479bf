/*
 * Resumes SubscriptionRepository.fetchSubscription with a saved result, passing null as its first
 * argument, itself as the continuation and the repository last.
 */
package app.imagesave;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionFetchContinuation extends ContinuationImpl {

    public SubscriptionRepository savedRepository;

    public String savedString;

    public Object result;

    public final SubscriptionRepository repository;

    public int label;

    public SubscriptionFetchContinuation(SubscriptionRepository subscriptionRepository, Continuation continuation) {
        super(continuation);
        this.repository = subscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags label while keeping its lower bits intact, so the value
        // stored there earlier is not lost.
        this.label |= Integer.MIN_VALUE;
        return SubscriptionRepository.fetchSubscription(null, this, this.repository);
    }
}
