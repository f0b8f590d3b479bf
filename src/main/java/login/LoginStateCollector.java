/*
 * Reacts to each emitted LoginUiState by moving the LoginActivity on once the state reports a
 * logged-in user. The collector calls invoke with a state and a continuation; invoke builds a
 * fresh copy through create, which stores the state, then runs invokeSuspend on it straight away.
 * That body never suspends and returns Unit.
 */
package login;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.login.LoginActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LoginStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object uiState;
    public final LoginActivity activity;

    public LoginStateCollector(final LoginActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object uiState, final Continuation continuation) {
        // A new instance per state keeps each run's uiState separate from the template object.
        final LoginStateCollector loginStateCollector = new LoginStateCollector(this.activity, continuation);
        loginStateCollector.uiState = uiState;
        return loginStateCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LoginStateCollector loginStateCollector = (LoginStateCollector)this.create((LoginUiState)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        loginStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before the state is read.
        ResultKt.throwOnFailure(o);
        // Leave the login screen once the user is logged in.
        if (((LoginUiState)this.uiState).isLoggedIn) {
            this.activity.navigateNext();
        }
        return Unit.INSTANCE;
    }
}
