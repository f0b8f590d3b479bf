/*
 * Coroutine body that runs once with no suspension point and puts the fragment into a blocking
 * loading state. It shows a loading title on the host activity and makes the binding's divider
 * view visible. create copies the string resource and the fragment into a fresh instance for each
 * start, and invoke runs it with Unit as the resumed value.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;
import app.ui.binding.EditBackgroundScreenBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ShowBlockViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer stringRes;

    public final EditBackgroundFragment fragment;

    public ShowBlockViewCoroutine(Integer num, EditBackgroundFragment editBackgroundFragment, Continuation continuation) {
        super(2, continuation);
        this.stringRes = num;
        this.fragment = editBackgroundFragment;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowBlockViewCoroutine(this.stringRes, this.fragment, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowBlockViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = this.stringRes;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        // A null resource id gives an empty title rather than skipping the title call.
        String string = num != null ? editBackgroundFragment.getString(num.intValue()) : null;
        if (string == null) {
            string = "";
        }
        FragmentActivity activity = editBackgroundFragment.getActivity();
        // A host that is not a BaseToolActivity, or a detached fragment whose activity is null,
        // skips the title but still has the view shown.
        BaseToolActivity baseToolActivity = activity instanceof BaseToolActivity ? (BaseToolActivity) activity : null;
        if (baseToolActivity != null) {
            baseToolActivity.showLoadingTitles(string);
        }
        EditBackgroundScreenBinding editBackgroundScreenBinding = editBackgroundFragment.binding;
        // The binding must still be set when this runs. If it has been cleared, checkNotNull
        // throws and the view stays hidden.
        Intrinsics.checkNotNull(editBackgroundScreenBinding);
        View view = editBackgroundScreenBinding.divider;
        Intrinsics.checkNotNullExpressionValue(view, "blockView");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
        return Unit.INSTANCE;
    }
}
