/*
 * Coroutine body that calls showLoadingDefault on the activity when showLoading is true and
 * dismisses the loading dialog otherwise. It has no suspension point, so one call to invokeSuspend
 * finishes the work and returns Unit.
 */
package ixvelio.app.remove.screen.anime.effects;

import app.base.BaseToolActivity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class EffectSelectionToggleLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final boolean showLoading;

    public final EffectSelectionActivity activity;

    public EffectSelectionToggleLambda(boolean showLoading, EffectSelectionActivity effectSelectionActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.showLoading = showLoading;
        this.activity = effectSelectionActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a new instance that carries the same flag and activity and is bound to
        // the new continuation.
        return new EffectSelectionToggleLambda(this.showLoading, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body at once; the scope argument is only cast and
        // not used otherwise.
        EffectSelectionToggleLambda lambda = (EffectSelectionToggleLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the dialog is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.showLoading;
        BaseToolActivity baseToolActivity = this.activity;
        if (z) {
            BaseToolActivity.showLoadingDefault(baseToolActivity);
        } else {
            baseToolActivity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
