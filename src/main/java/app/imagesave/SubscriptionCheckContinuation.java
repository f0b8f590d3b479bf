/*
 * Resumes SubscriptionRepository.checkSubscription with a saved result, passing itself back as the
 * continuation.
 */
package app.imagesave;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionCheckContinuation extends ContinuationImpl {

    public SubscriptionRepository savedRepository;

    public Object result;

    public int label;

    public final SubscriptionRepository repository;

    public SubscriptionCheckContinuation(SubscriptionRepository subscriptionRepository, Continuation continuation) {
        super(continuation);
        this.repository = subscriptionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags label while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return SubscriptionRepository.checkSubscription(this.repository, this);
    }
}
