package ixvelio.app.remove.screen.anime.effects;

import app.base.BaseToolActivity;

import dl.a0_2;

import ho.e0_2;

/**
 * Coroutine body that shows the untitled loading dialog when showLoading is true and dismisses it
 * otherwise. It never suspends.
 */
public final class EffectSelectionToggleLambda extends jl.i_2 implements ql.n_2 {

    public final boolean showLoading;

    public final EffectSelectionActivity activity;

    public EffectSelectionToggleLambda(boolean showLoading, EffectSelectionActivity effectSelectionActivity, hl.f_2 continuation) {
        super(2, continuation);
        this.showLoading = showLoading;
        this.activity = effectSelectionActivity;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new EffectSelectionToggleLambda(this.showLoading, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EffectSelectionToggleLambda lambda = (EffectSelectionToggleLambda) create((e0_2) obj, (hl.f_2) obj2);
        a0_2 unit = a0_2.a;
        // The body is run directly, and invoke returns Unit whatever the body returns.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(obj);
        boolean z = this.showLoading;
        BaseToolActivity baseToolActivity = this.activity;
        if (z) {
            BaseToolActivity.showLoadingWithoutTitle(baseToolActivity);
        } else {
            baseToolActivity.dismissLoadingDialog();
        }
        return a0_2.a;
    }
}
