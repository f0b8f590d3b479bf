/*
 * Coroutine body that, once given a scope, starts six sibling child coroutines bound to one
 * EnhanceImageActivity. They collect the before-image, the faces, the face image path, loading,
 * image state and a state flow. The activity is captured at construction, and the scope arrives
 * through create, which invoke calls on a fresh copy before running invokeSuspend. The body never
 * suspends: it only launches the children and returns, so the six run concurrently for as long as
 * the given scope lives.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EnhanceLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null until create stores the scope here; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceLaunchLambda(EnhanceImageActivity enhanceImageActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        EnhanceLaunchLambda enhanceLaunchLambda = new EnhanceLaunchLambda(this.activity, continuation2);
        enhanceLaunchLambda.scope = obj;
        return enhanceLaunchLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is built for each call instead of reusing this one, so each run holds its
        // own scope; the return value is always Unit.
        EnhanceLaunchLambda enhanceLaunchLambda = (EnhanceLaunchLambda) create((CoroutineScope) obj, (Continuation) obj2);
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
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's context and
        // starts at once under CoroutineStart.DEFAULT. The order of these launches does not order
        // the children's work.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CollectBeforeImageJobKt.collectBeforeImageJob(enhanceImageActivity, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CollectFacesJobKt.collectFacesJob(enhanceImageActivity, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveFaceImagePathCollector(enhanceImageActivity).invoke(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveLoadingCollector(enhanceImageActivity).invoke(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveImageStateCollector(enhanceImageActivity).invoke(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveStateFlowCollector(enhanceImageActivity).invoke(c));
        return Unit.INSTANCE;
    }
}
