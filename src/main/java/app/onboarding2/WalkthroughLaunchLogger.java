package app.onboarding2;

import android.os.Bundle;

import helpers.HashUtil;

import dl.a0_2;
import dl.k_2;

import hl.f_2;

import ho.e0_2;

import jl.i_2;

import ql.n_2;

import sh.m_2;

/**
 * Coroutine body that logs one analytics event when the walkthrough launches.
 */
public final class WalkthroughLaunchLogger extends i_2 implements n_2 {
    public final b0.i0_2 state;

    public WalkthroughLaunchLogger(b0.i0_2 walkthroughState, f_2 continuation2) {
        super(2, continuation2);
        this.state = walkthroughState;
    }

    @Override
    public final f_2 create(Object object, f_2 continuation2) {
        return new WalkthroughLaunchLogger(this.state, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WalkthroughLaunchLogger)this.create((e0_2)object, (f_2)object2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object o = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(object);
        // The step parameter is built from "step_" and the value read from the state at the moment
        // this body runs.
        k_2[] pairArray = new k_2[]{new k_2("step", HashUtil.concatWithPrefix("step_", this.state.e.b.f()))};
        Bundle bundle = ra.d_2.v(pairArray);
        // The event carries only the step parameter.
        oe.a_2.a().a.zzy("ONBOARD_WALKTHROUGH_LAUNCH", bundle);
        return a0_2.a;
    }
}
