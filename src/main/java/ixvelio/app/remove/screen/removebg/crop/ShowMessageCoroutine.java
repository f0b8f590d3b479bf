/*
 * Shows the loading dialog's title on the host activity. CropUiStateCoroutine launches it with
 * launchWhenStarted whenever a state carries progressLoading. The body resolves the optional
 * string id to text and passes it to BaseToolActivity.showLoadingTitles.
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

public final class ShowMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropImageFragment this$0;
    /**
     * Null when the state's messageResId was 0.
     */
    public final Integer stringId;

    public ShowMessageCoroutine(Integer stringId, CropImageFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.stringId = stringId;
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries over the id and fragment only. The scope argument is not read.
        return new ShowMessageCoroutine(this.stringId, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseToolActivity baseToolActivity = null;
        Number stringId = this.stringId;
        CropImageFragment fragment = this.this$0;
        // getString throws Resources.NotFoundException for an id missing from the resources.
        String title = stringId != null ? fragment.getString(stringId.intValue()) : null;
        if (title == null) {
            // A missing id still shows the dialog, only with an empty title.
            title = "";
        }
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment or an activity of another type shows nothing and raises no error.
        if (activity instanceof BaseToolActivity) {
            baseToolActivity = (BaseToolActivity) activity;
        }
        if (baseToolActivity != null) {
            baseToolActivity.showLoadingTitles(title);
        }
        return Unit.INSTANCE;
    }
}
