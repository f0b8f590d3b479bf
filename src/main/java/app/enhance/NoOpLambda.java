/*
 * Two-argument coroutine body that does no work: invokeSuspend only rethrows a failed result and
 * returns Unit.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpLambda(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The copy always gets arity 2, whatever arity the constructor that built this instance
        // received.
        return new NoOpLambda(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Neither argument is inspected, so obj may be of any type or null.
        NoOpLambda noOpLambda = (NoOpLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        noOpLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
