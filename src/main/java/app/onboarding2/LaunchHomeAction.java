package app.onboarding2;

import android.content.Context;

import app.editor.helpers.ColorPickerTag;

import dl.a0_2;

import hl.f_2;

import ho.e0_2;

import jl.i_2;

import ql.a_2;
import ql.n_2;

import sh.m_2;

/**
 * Coroutine body. When shouldLaunchHome is false it does nothing.
 */
public final class LaunchHomeAction extends i_2 implements n_2 {
    public final boolean shouldLaunchHome;
    public final Context context;
    public final a_2 onLaunched;

    public LaunchHomeAction(boolean bl, Context context, a_2 function0, f_2 continuation2) {
        super(2, continuation2);
        this.shouldLaunchHome = bl;
        this.context = context;
        this.onLaunched = function0;
    }

    @Override
    public final f_2 create(Object object, f_2 continuation2) {
        return new LaunchHomeAction(this.shouldLaunchHome, this.context, this.onLaunched, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LaunchHomeAction)this.create((e0_2)object, (f_2)object2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(object);
        if (this.shouldLaunchHome) {
            // onLaunched runs only after launch returns, so the callback never fires when the flag
            // is false.
            ColorPickerTag.launch(this.context, false, null, null, 14);
            this.onLaunched.invoke();
        }
        return a0_2.a;
    }
}
