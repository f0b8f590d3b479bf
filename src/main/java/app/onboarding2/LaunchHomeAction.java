/*
 * Coroutine body that, when its flag is set, starts HomeComposeActivity with the stored context
 * and then runs the onLaunched callback. When the flag is clear it completes without doing
 * anything. It has no suspension points, so the whole body runs in one step.
 */
package app.onboarding2;

import android.content.Context;

import ixvelio.app.remove.screen.home.HomeComposeActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchHomeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean shouldLaunchHome;
    public final Context context;
    public final Function0 onLaunched;

    public LaunchHomeAction(boolean bl, Context context, Function0 function0, Continuation continuation2) {
        super(2, continuation2);
        this.shouldLaunchHome = bl;
        this.context = context;
        this.onLaunched = function0;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // Builds a fresh instance carrying the same flag, context and callback for each new
        // continuation.
        return new LaunchHomeAction(this.shouldLaunchHome, this.context, this.onLaunched, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The scope argument is only cast and then dropped; the body never uses it.
        return ((LaunchHomeAction)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the body is resumed with a failed result, it rethrows that failure before doing any
        // work.
        ResultKt.throwOnFailure(object);
        if (this.shouldLaunchHome) {
            HomeComposeActivity.start(this.context);
            // The callback runs only after start() has returned, and is skipped entirely when
            // shouldLaunchHome is false.
            this.onLaunched.invoke();
        }
        return Unit.INSTANCE;
    }
}
