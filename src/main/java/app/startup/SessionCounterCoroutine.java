/*
 * Records an app launch in preferences. It reads the stored SESSION_COUNTER long and writes it
 * back one higher, then stores the current wall-clock time in milliseconds under OPENED_APP_TIME.
 * The body never suspends, so one invokeSuspend call does all of it.
 */
package app.startup;

import android.content.Context;

import core.AppContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.IxveLioApplication;

import util.SnapEditPrefs;

public final class SessionCounterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public SessionCounterCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; each run gets a fresh instance that shares only the
        // continuation.
        return new SessionCounterCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionCounterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        Context context = AppContext.get();
        long longPref = SnapEditPrefs.getLongPref(context, "SESSION_COUNTER");
        // The new value comes from the read just above, so a stored 4 is written back as 5.
        SnapEditPrefs.putLongPref(longPref + 1, AppContext.get(), "SESSION_COUNTER");
        SnapEditPrefs.putLongPref(System.currentTimeMillis(), AppContext.get(), "OPENED_APP_TIME");
        return Unit.INSTANCE;
    }
}
