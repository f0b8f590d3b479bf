package app.enhance;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.CoroutineSingletons;
import functions.BrushSizeCallback;
import results.ResultKt;
import suspending.Continuation2;

/**
 * Coroutine body that only checks its resume value and does nothing else. It completes without
 * suspending.
 */
public final class NoOpLambda extends SuspendLambda implements BrushSizeCallback {
    public NoOpLambda(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Copies are always built with arity 2, whatever arity this instance was given.
        return new NoOpLambda(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpLambda noOpLambda = (NoOpLambda) create(obj, (Continuation2) obj2);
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
