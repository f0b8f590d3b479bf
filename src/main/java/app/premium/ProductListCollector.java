/*
 * Coroutine lambda that accepts a List emission and has no effect: create discards the emitted
 * value, and invokeSuspend only rethrows a failed resume result before returning Unit.
 */
package app.premium;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProductListCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public ProductListCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProductListCollector) create((List) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every instance made by create gets arity 2, whatever value the original was built with.
        ProductListCollector collector = new ProductListCollector(2, continuation);
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
