/*
 * Starts two sibling coroutines in the scope it receives, one built by StatusCollector and one by
 * PickEventCollector, both for the same host activity. Launching returns at once, so the two run
 * concurrently and are cancelled along with that scope, while this lambda completes right after
 * starting them.
 */
package app.base;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScopedLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BaseToolActivity host;

    public ScopedLauncher(BaseToolActivity host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScopedLauncher launcher = new ScopedLauncher(this.host, completion);
        // Set by create and cast to CoroutineScope by invokeSuspend; a value of any other type
        // fails there.
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ScopedLauncher) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An empty context adds nothing to the scope's own, and DEFAULT start schedules the child
        // immediately.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StatusCollectorKt.StatusCollector(this.host));
        // The pick events of the same helper, beside its state.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PickEventCollectorKt.PickEventCollector(this.host));
        return Unit.INSTANCE;
    }
}
