/*
 * Suspend lambda that takes an Integer count and writes it to the activity's bottom bar. invoke
 * builds a fresh copy through create, stores the count in it and runs invokeSuspend straight away.
 * The body never suspends and always returns Unit.
 */
package app.base;

import ixvelio.app.remove.customview.EditorBottomBar;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BottomBarCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create from the emitted value; every invocation has its own instance, so counts
     * from different calls never overwrite each other.
     */
    public Object count;
    public final BaseEditorActivity activity;

    public BottomBarCountCollector(BaseEditorActivity baseEditorActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseEditorActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BottomBarCountCollector bottomBarCountCollector = new BottomBarCountCollector(this.activity, continuation);
        bottomBarCountCollector.count = value;
        return bottomBarCountCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        BottomBarCountCollector bottomBarCountCollector = (BottomBarCountCollector) create((Integer) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        bottomBarCountCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Integer count = (Integer) this.count;
        EditorBottomBar bottomBar = this.activity.getBottomBar();
        // getBottomBar may return null; the count is then dropped, not stored to apply later.
        if (bottomBar != null) {
            bottomBar.setCount(count);
        }
        return Unit.INSTANCE;
    }
}
