package app.referrer;

import dl.a0_2;

import hl.f_2;

import ho.e0_2;

import jl.i_2;

import ql.n_2;

import sh.m_2;

import ixvelio.app.remove.IxveLioApplication;

import uj.r1_2;

/**
 * Coroutine body that starts the referrer connection. The listener runs in mode 1, so the result
 * goes to SnapEditPrefs rather than to registerDeviceToken.
 */
public final class ReferrerStartJob extends i_2 implements n_2 {
    public final IxveLioApplication application;

    public ReferrerStartJob(IxveLioApplication ixveLioApplication, f_2 continuation2) {
        super(2, continuation2);
        this.application = ixveLioApplication;
    }

    @Override
    public final f_2 create(Object object, f_2 continuation2) {
        return new ReferrerStartJob(this.application, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReferrerStartJob) this.create((e0_2)object, (f_2)object2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object o = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(object);
        IxveLioApplication ixveLioApplication = this.application;
        j9.c_2 referrerClient = ixveLioApplication.referrerClient;
        if (referrerClient != null) {
            referrerClient.c(new ReferrerStateListener(ixveLioApplication, 1));
            return a0_2.a;
        }
        // A null client field ends the job in an exception, and no listener is attached.
        r1_2.t0("referrerClient");
        throw null;
    }
}
