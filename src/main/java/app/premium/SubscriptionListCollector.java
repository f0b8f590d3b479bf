/*
 * Coroutine lambda that takes a List emission and leaves no effect: create ignores the emitted
 * value, and invokeSuspend only rethrows a failed resume result and returns Unit.
 */
package app.premium;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscriptionListCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public SubscriptionListCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionListCollector) create((List) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Instances from create always have arity 2, whatever the constructor was given.
        SubscriptionListCollector collector = new SubscriptionListCollector(2, continuation);
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
