package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;

import app.ui.binding.EditBackgroundScreenBinding;

/**
 * Coroutine body that dismisses the loading dialog and hides the block view, letting the screen
 * take input again.
 */
public final class HideBlockViewLambda extends jl.i_2
    implements ql.n_2 {
  public final EditBackgroundFragment $fragment;

  public HideBlockViewLambda(EditBackgroundFragment editBackgroundFragment, hl.f_2 continuation) {
    super(2, continuation);
    this.$fragment = editBackgroundFragment;
  }

  @Override
  public final hl.f_2 create(Object obj, hl.f_2 continuation) {
    return new HideBlockViewLambda(this.$fragment, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each call builds a fresh instance, runs its body once and returns Unit.
    HideBlockViewLambda hideBlockViewLambda = (HideBlockViewLambda) create((ho.e0_2) obj, (hl.f_2) obj2);
    dl.a0_2 unit = dl.a0_2.a;
    hideBlockViewLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
    sh.m_2.m0(obj);
    FragmentActivity activity = this.$fragment.getActivity();
    BaseToolActivity baseToolActivity;
    if (activity instanceof BaseToolActivity) {
      baseToolActivity = (BaseToolActivity) activity;
    } else {
      baseToolActivity = null;
    }
    if (baseToolActivity != null) {
      // Hosts that are not a BaseToolActivity have no dialog to dismiss, so the step is skipped
      // and only the block view is hidden.
      baseToolActivity.dismissLoadingDialog();
    }
    EditBackgroundScreenBinding binding = this.$fragment.binding;
    View view = binding.blockView;
    view.setVisibility(View.GONE);
    return dl.a0_2.a;
  }
}
