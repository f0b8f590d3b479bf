/*
 * A two-argument suspend lambda that checks the view model's current results. With no results it
 * falls back to the default colour background; otherwise it starts a regeneration. invoke builds a
 * fresh copy through create and runs its body once, and nothing in the body suspends, so it
 * finishes in one pass.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;

import java.util.Collection;
import java.util.List;

public final class BackgroundGenerationCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BackgroundGenerationViewModel viewModel;

    public BackgroundGenerationCheckLambda(BackgroundGenerationViewModel backgroundGenerationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = backgroundGenerationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackgroundGenerationCheckLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance for each call keeps runs independent; the scope argument is only cast and
        // never read.
        BackgroundGenerationCheckLambda lambda = (BackgroundGenerationCheckLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, before any view model state is
        // touched.
        ResultKt.throwOnFailure(obj);
        BackgroundGenerationViewModel viewModel = this.viewModel;
        Collection items = (List) viewModel.results.getValue();
        // A null value and an empty list are treated alike; for example, results holding []
        // selects ColorBackground.DEFAULT.
        if (items == null || items.isEmpty()) {
            viewModel.selectBackground(ColorBackground.DEFAULT);
        } else {
            // The regeneration runs in the view model's own scope and is not awaited, so this
            // lambda returns Unit while it may still be running.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegenerateCoroutine(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
