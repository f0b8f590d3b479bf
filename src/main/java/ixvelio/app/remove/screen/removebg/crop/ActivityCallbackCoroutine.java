/*
 * Hides the host activity's loading dialog, run as a coroutine body. CropUiStateCoroutine launches
 * it with launchWhenStarted whenever an emitted CropUiModel has no progressLoading. It needs no
 * input from its scope and looks up the activity only when the body runs.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

// Dismisses the host activity's loading dialog.
public final class ActivityCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose activity is looked up when the body runs, not when the coroutine is created.
     */
    public final CropImageFragment this$0;

    public ActivityCallbackCoroutine(CropImageFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment is carried over, because the scope argument is never read.
        return new ActivityCallbackCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivityCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. The body has no suspension point, so it finishes in
        // this single call.
        ResultKt.throwOnFailure(obj);
        FragmentActivity activity = this.this$0.getActivity();
        // getActivity() is null once the fragment is detached. In that case, or when the activity
        // is another type, nothing is dismissed and no error is raised.
        BaseToolActivity baseToolActivity = activity instanceof BaseToolActivity ? (BaseToolActivity) activity : null;
        if (baseToolActivity != null) {
            baseToolActivity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
