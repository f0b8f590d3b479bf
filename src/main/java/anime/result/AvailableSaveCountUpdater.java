/*
 * Coroutine body run for each save count value. invoke builds a fresh instance per value, and the
 * body finishes without suspending. It updates the view model's shared state flow with a loop of
 * read, copy and compareAndSet.
 */
package anime.result;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Writes each emitted save count, which may be null, into resultState's availableSaveCount.
 */
public final class AvailableSaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Integer given to create; a null value clears the count in the state.
     */
    public Object saveCount;
    public final AnimeResultViewModel viewModel;

    public AvailableSaveCountUpdater(AnimeResultViewModel animeResultViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animeResultViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AvailableSaveCountUpdater availableSaveCountUpdater = new AvailableSaveCountUpdater(this.viewModel, continuation);
        availableSaveCountUpdater.saveCount = obj;
        return availableSaveCountUpdater;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableSaveCountUpdater) create((Integer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        AnimeResultUiModel copyWith;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.saveCount;
        MutableStateFlow stateFlow = this.viewModel.resultState;
        // Retries until no other writer has changed the state between the read and the swap, so
        // concurrent changes to other fields are kept.
        do {
            value = stateFlow.getValue();
            AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
            // Mask 4095 keeps the first twelve fields and replaces only availableSaveCount with
            // num.
            copyWith = AnimeResultUiModel.copyWith(animeResultUiModel, null, null, null, null, null, false, false, null, false, false, false, null, num, 4095);
        } while (!stateFlow.compareAndSet(value, copyWith));
        return Unit.INSTANCE;
    }
}
