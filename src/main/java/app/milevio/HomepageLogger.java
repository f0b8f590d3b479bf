/*
 * Coroutine body that logs the PASSPORT_MAKER_HOMEPAGE_LAUNCH analytics event once per run. It
 * keeps no fields and drops the scope argument, so create only needs the completion to build a new
 * instance.
 */
package app.milevio;

import android.os.Bundle;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class HomepageLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public HomepageLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HomepageLogger(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomepageLogger) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // No parameters are attached; the empty bundle means only the event name is recorded.
        Bundle bundle = new Bundle();
        // Logging happens inline without suspension, so invokeSuspend returns Unit within the same
        // call.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PASSPORT_MAKER_HOMEPAGE_LAUNCH", bundle);
        return Unit.INSTANCE;
    }
}
