/*
 * Coroutine body that shows the API error dialog on an EnhanceImageActivity. create ignores its
 * first argument and carries only the activity and the continuation. invoke builds a fresh
 * instance and runs it; nothing suspends and the result is Unit.
 */
package app.enhance;

import app.base.BaseToolActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import error.ErrorKind;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class InitApiLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceImageActivity activity;

    public InitApiLambda(EnhanceImageActivity enhanceImageActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new InitApiLambda(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitApiLambda initApiLambda = (InitApiLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initApiLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The error kind is always API, and null is passed for both remaining parameters of
        // showErrorDialog.
        ErrorKind errorKind = ErrorKind.API;
        int i = BaseToolActivity.DEFAULT_VALUE;
        this.activity.showErrorDialog(errorKind, null, null);
        return Unit.INSTANCE;
    }
}
