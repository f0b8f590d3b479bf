/*
 * Coroutine body that closes the host's loading dialog and hides the screen's divider view. It
 * finishes without suspending: invoke builds a fresh instance for the same fragment through
 * create, calls invokeSuspend directly and returns Unit.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;

import app.ui.binding.EditBackgroundScreenBinding;

public final class HideBlockViewLambda extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final EditBackgroundFragment $fragment;

  public HideBlockViewLambda(EditBackgroundFragment editBackgroundFragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.$fragment = editBackgroundFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new HideBlockViewLambda(this.$fragment, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    HideBlockViewLambda hideBlockViewLambda = (HideBlockViewLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    hideBlockViewLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, before any view is touched.
    kotlin.ResultKt.throwOnFailure(obj);
    FragmentActivity activity = this.$fragment.getActivity();
    BaseToolActivity baseToolActivity;
    if (activity instanceof BaseToolActivity) {
      baseToolActivity = (BaseToolActivity) activity;
    } else {
      baseToolActivity = null;
    }
    // Only a BaseToolActivity host has a loading dialog to dismiss; any other host, or none, goes
    // straight to hiding the divider.
    if (baseToolActivity != null) {
      baseToolActivity.dismissLoadingDialog();
    }
    EditBackgroundScreenBinding binding = this.$fragment.binding;
    View view = binding.divider;
    view.setVisibility(View.GONE);
    return kotlin.Unit.INSTANCE;
  }
}
