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

// Dismisses the host activity's loading dialog.
public final class ActivityCallbackCoroutine extends i_2 implements BrushSizeCallback {
    public final CropImageFragment this$0;

    public ActivityCallbackCoroutine(CropImageFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ActivityCallbackCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs its body once; the receiver
        // argument is not used.
        return ((ActivityCallbackCoroutine) create((e0_2) obj, (Continuation2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        FragmentActivity activity = this.this$0.getActivity();
        // Does nothing when the fragment has no activity or its host is not a BaseToolActivity.
        BaseToolActivity baseToolActivity = activity instanceof BaseToolActivity ? (BaseToolActivity) activity : null;
        if (baseToolActivity != null) {
            baseToolActivity.dismissLoadingDialog();
        }
        return a0_2.a;
    }
}
