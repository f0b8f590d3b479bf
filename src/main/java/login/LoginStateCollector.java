package login;

import dl.a0_2;

import hl.f_2;

import jl.i_2;

import ql.n_2;

import ixvelio.app.remove.screen.login.LoginActivity;

/**
 * Reacts to each login state it is handed and closes the login screen through finishToSplash once
 * that state reports a logged-in user.
 */
public final class LoginStateCollector extends i_2 implements n_2 {
    public Object uiState;
    public final LoginActivity activity;

    /**
     * The 2 passed up matches the two arguments invoke takes: a state and a continuation.
     */
    public LoginStateCollector(final LoginActivity activity, final f_2 continuation) {
        this.activity = activity;
        super(2, continuation);
    }

    @Override
    public final f_2 create(final Object uiState, final f_2 continuation) {
        // A fresh collector per call keeps each state in its own object, so calls never share
        // uiState.
        final LoginStateCollector loginStateCollector = new LoginStateCollector(this.activity, continuation);
        loginStateCollector.uiState = uiState;
        return loginStateCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LoginStateCollector loginStateCollector = (LoginStateCollector)this.create((LoginUiState)o, (f_2)o2);
        final a0_2 unit = a0_2.a;
        // Whatever invokeSuspend returns is dropped, and invoke always returns the unit value.
        loginStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(o);
        // Leave the login screen once the user is logged in.
        if (((LoginUiState)this.uiState).isLoggedIn) {
            LoginActivity.finishToSplash(this.activity);
        }
        return a0_2.a;
    }
}
