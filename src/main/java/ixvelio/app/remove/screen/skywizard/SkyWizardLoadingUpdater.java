/*
 * Suspend lambda that passes each Boolean it receives to the activity's background selection
 * controller as its loading flag. create copies the argument into loading, and invoke runs the
 * body right away on a new instance because the body never suspends.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SkyWizardLoadingUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkyWizardActivity activity;
    public boolean loading;

    public SkyWizardLoadingUpdater(SkyWizardActivity skyWizardActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skyWizardActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardLoadingUpdater skyWizardLoadingUpdater = new SkyWizardLoadingUpdater(this.activity, continuation);
        // Unboxing throws NullPointerException on a null argument, and the cast throws
        // ClassCastException on a non-Boolean one.
        skyWizardLoadingUpdater.loading = ((Boolean) obj).booleanValue();
        return skyWizardLoadingUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SkyWizardLoadingUpdater skyWizardLoadingUpdater = (SkyWizardLoadingUpdater) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardLoadingUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The controller is reached through the activity on each call, so it must already be set
        // when a value arrives.
        this.activity.backgroundController.setLoading(this.loading);
        return Unit.INSTANCE;
    }
}
