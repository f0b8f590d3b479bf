package app.enhance;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.CoroutineSingletons;
import functions.BrushSizeCallback;
import results.ResultKt;
import runtime.BuildersKt;
import scopes.CoroutineScope;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import suspending.Continuation2;

/**
 * Starts the six collectors the enhance screen needs, each in its own child coroutine of the given
 * scope.
 */
public final class EnhanceLaunchLambda extends SuspendLambda implements BrushSizeCallback {
    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceLaunchLambda(EnhanceImageActivity enhanceImageActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        EnhanceLaunchLambda enhanceLaunchLambda = new EnhanceLaunchLambda(this.activity, continuation2);
        // The scope is stored so invokeSuspend launches into it.
        enhanceLaunchLambda.scope = obj;
        return enhanceLaunchLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EnhanceLaunchLambda enhanceLaunchLambda = (EnhanceLaunchLambda) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        enhanceLaunchLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        // None of these launches waits for another, so the collectors run side by side. Cancelling
        // the scope cancels all of them.
        BuildersKt.launch(coroutineScope, null, 0, new CollectBeforeImageJob(enhanceImageActivity, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new CollectFacesJob(enhanceImageActivity, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new ObserveFlowHCollector(enhanceImageActivity, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new ObserveFlowBCollector(enhanceImageActivity, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new ObserveFlowJCollector(enhanceImageActivity, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new ObserveStateOCollector(enhanceImageActivity, null), 3);
        return Unit.INSTANCE;
    }
}
