/*
 * Coroutine body that starts a connection on the application's InstallReferrerClient and registers
 * a ReferrerStateListener in mode 1, which stores the result in preferences. The application's
 * referrerClient must be set before this runs, or the body throws.
 */
package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.IxveLioApplication;

public final class ReferrerStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxveLioApplication application;

    public ReferrerStartJob(IxveLioApplication ixveLioApplication, Continuation continuation2) {
        super(2, continuation2);
        this.application = ixveLioApplication;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        return new ReferrerStartJob(this.application, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReferrerStartJob) this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object o = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        IxveLioApplication ixveLioApplication = this.application;
        InstallReferrerClient referrerClient = ixveLioApplication.referrerClient;
        if (referrerClient != null) {
            // startConnection returns at once; the outcome arrives later in the listener, which
            // also ends the connection.
            referrerClient.startConnection(new ReferrerStateListener(ixveLioApplication, 1));
            return Unit.INSTANCE;
        }
        // Throws UninitializedPropertyAccessException; the throw on the next line is never reached
        // and only satisfies Java's flow rules.
        Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
        throw null;
    }
}
