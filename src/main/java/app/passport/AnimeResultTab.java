/*
 * Collects the subscription repository's plans flow and, for each emitted list, writes its first
 * plan into the view model's uiState, or null when the list is empty. The write is a
 * compare-and-set loop: read the state, build a copy with the new plan, and retry if another
 * writer changed the state in between, so a concurrent change to the other fields is not lost.
 * invoke stays suspended in collect while the flow keeps emitting.
 */
package app.passport;

import java.util.List;

import billing.BillingPlan;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/** NorviTraViewModel's plan job: puts the store's first plan in the state each time the plans change. */
public final class AnimeResultTab implements Function2<Object, Object, Object> {

    public final SubscriptionRepository subscriptionRepository;

    public final NorviTraViewModel viewModel;

    public AnimeResultTab(SubscriptionRepository subscriptionRepository, NorviTraViewModel viewModel, Continuation continuation) {
        this.subscriptionRepository = subscriptionRepository;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FlowCollector collector = (plans, emitContinuation) -> {
            MutableStateFlow stateFlow = this.viewModel.uiState;
            Object value;
            // Mask 5 keeps selectedOption and template and replaces only billingPlan.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, PassportUiState.copy$default((PassportUiState) value, null, (BillingPlan) CollectionsKt.firstOrNull((List) plans), null, 5)));
            return Unit.INSTANCE;
        };
        return this.subscriptionRepository.getSubscriptions().collect(collector, (Continuation) continuation);
    }
}
