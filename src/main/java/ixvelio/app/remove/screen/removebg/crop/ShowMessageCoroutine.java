package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;

import callback.BrushSizeCallback;

import coroutine.Continuation2;

import dl.a0_2;

import ho.e0_2;

import coroutines.a_2;

import jl.i_2;

import sh.m_2;

/**
 * Shows the host activity's loading dialog, with its title taken from a string resource id.
 */
public final class ShowMessageCoroutine extends i_2 implements BrushSizeCallback {
    public final CropImageFragment this$0;
    public final Integer stringId;

    public ShowMessageCoroutine(Integer stringId, CropImageFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.stringId = stringId;
        this.this$0 = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowMessageCoroutine(this.stringId, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageCoroutine) create((e0_2) obj, (Continuation2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        BaseToolActivity baseToolActivity = null;
        Number stringId = this.stringId;
        CropImageFragment fragment = this.this$0;
        // A null id still calls showLoadingTitles, just with an empty string.
        String title = stringId != null ? fragment.getString(stringId.intValue()) : null;
        if (title == null) {
            title = "";
        }
        FragmentActivity activity = fragment.getActivity();
        // Silently skipped when the fragment is detached or its host is a different activity type.
        if (activity instanceof BaseToolActivity) {
            baseToolActivity = (BaseToolActivity) activity;
        }
        if (baseToolActivity != null) {
            baseToolActivity.showLoadingTitles(title);
        }
        return a0_2.a;
    }
}
