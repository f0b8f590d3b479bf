/*
 * Coroutine body that logs an ONBOARD_WALKTHROUGH_LAUNCH Firebase Analytics event with a single
 * "step" parameter naming the pager's current page. It has no suspension points.
 */
package app.onboarding2;

import android.os.Bundle;
import androidx.compose.foundation.pager.PagerState;


import kotlin.Unit;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.core.os.BundleKt;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

public final class WalkthroughLaunchLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagerState state;

    public WalkthroughLaunchLogger(PagerState walkthroughState, Continuation continuation2) {
        super(2, continuation2);
        this.state = walkthroughState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // The new instance shares the same PagerState, so the page it logs is read when the body
        // runs.
        return new WalkthroughLaunchLogger(this.state, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WalkthroughLaunchLogger)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object o = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // The page index is appended to "step_". Example: page 0 logs step=step_0, and page 1 logs
        // step=step_1.
        Pair[] pairArray = new Pair[]{new Pair("step", "step_" + this.state.getCurrentPage())};
        Bundle bundle = BundleKt.bundleOf(pairArray);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ONBOARD_WALKTHROUGH_LAUNCH", bundle);
        return Unit.INSTANCE;
    }
}
