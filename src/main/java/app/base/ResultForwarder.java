/*
 * Suspend lambda that hands each value it receives to a plain callback, so a non-suspending
 * Function1 can stand where a two-argument suspend function is expected.
 */
package app.base;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultForwarder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Function1 onResult;

    public ResultForwarder(Function1 onResult, Continuation completion) {
        super(2, completion);
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultForwarder forwarder = new ResultForwarder(this.onResult, completion);
        // Any value is taken without a cast, null included, and passed to the callback unchanged.
        forwarder.value = value;
        return forwarder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResultForwarder) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback runs on the invoking coroutine, and any exception it throws propagates out
        // of invokeSuspend.
        this.onResult.invoke(this.value);
        return Unit.INSTANCE;
    }
}
