/*
 * Reacts to each SplashState handed to it by scheduling one navigation step on the splash
 * activity. The step runs 300 ms later on the activity's root view. create copies the incoming
 * state into a fresh instance, and invokeSuspend picks the action by state: a proceed state passes
 * its flag to FlagAction, the secondary state posts NavigateAction with code 1, and the primary
 * state posts NavigateAction with code 0. Any other state posts nothing. The activity's binding
 * must be assigned before a matching state arrives, otherwise an uninitialized-property exception
 * is thrown.
 */
package app.startup;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.FlagAction;

import ixvelio.app.remove.databinding.ActivitySplashBinding;

import androidx.core.view.ViewKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.splash.SplashScreenActivity;

public final class SplashStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read back, cast to SplashState, in invokeSuspend.
     */
    public Object state;
    public final SplashScreenActivity activity;

    public SplashStateCoroutine(SplashScreenActivity splashScreenActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashScreenActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashStateCoroutine splashStateCoroutine = new SplashStateCoroutine(this.activity, continuation);
        // The state travels on the new instance, not on this one, so each emission is handled with
        // its own value.
        splashStateCoroutine.state = obj;
        return splashStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashStateCoroutine) create((SplashState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SplashState splashState = (SplashState) this.state;
        // Proceed states carry data, so they are matched by type; the secondary and primary states
        // are singletons and are matched by equality.
        if (splashState instanceof SplashProceedState) {
            boolean flag = ((SplashProceedState) splashState).flag;
            ActivitySplashBinding thumbnailItemBinding = this.activity.binding;
            // The throw always ends the method here, so the null assignment after it is never
            // reached.
            if (thumbnailItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                thumbnailItemBinding = null;
            }
            ConstraintLayout root = thumbnailItemBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // postDelayed queues the action on the root view, so it runs 300 ms after this body
            // returns, not inside it; FlagAction gets the activity, the proceed flag and code 4.
            ViewKt.postDelayed(root, 300, new FlagAction(this.activity, flag, 4));
        } else if (Intrinsics.areEqual(splashState, SplashSecondaryState.INSTANCE)) {
            ActivitySplashBinding thumbnailItemBinding2 = this.activity.binding;
            if (thumbnailItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                thumbnailItemBinding2 = null;
            }
            ConstraintLayout root2 = thumbnailItemBinding2.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            // Same 300 ms delay as the other branches; code 1 selects this state's navigation in
            // NavigateAction.
            ViewKt.postDelayed(root2, 300, new NavigateAction(this.activity, 1));
        } else if (Intrinsics.areEqual(splashState, SplashPrimaryState.INSTANCE)) {
            ActivitySplashBinding thumbnailItemBinding3 = this.activity.binding;
            if (thumbnailItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                thumbnailItemBinding3 = null;
            }
            ConstraintLayout root3 = thumbnailItemBinding3.getRoot();
            Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
            // Code 0 is the primary state's counterpart to the 1 used above.
            ViewKt.postDelayed(root3, 300, new NavigateAction(this.activity, 0));
        }
        return Unit.INSTANCE;
    }
}
