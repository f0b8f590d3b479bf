/*
 * Coroutine body that decodes an image from the stored path using the view model's context and
 * returns the decoded value as the coroutine's result. create rebuilds it with the same path and
 * view model for each run. invokeSuspend makes that single call with no suspension point, so the
 * caller's dispatcher decides which thread does the work.
 */
package app.removeobject;

import app.onboarding.UiHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PromptLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final RemoveObjectViewModel viewModel;

    public PromptLoader(final String path, final Continuation completion, final RemoveObjectViewModel viewModel) {
        super(2, completion);
        this.path = path;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new PromptLoader(this.path, completion, this.viewModel);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        // The scope argument is only cast; the body never uses it.
        return (
                (PromptLoader) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return UiHelpers.decodeBase64Image(this.viewModel.context, this.path);
    }
}
