package ixvelio.app.remove.screen.removebg.editbackground;

import ko.c2_2;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import transform.TransformInfo;

/**
 * Coroutine body that writes the layer view's current transform into the state and then records a
 * history entry.
 */
public final class ResetLayerTransformLambda extends jl.i_2
    implements ql.n_2 {
  public final EditBackgroundFragment $fragment;
  public final SnapLayerImageView $layerImageView;

  public ResetLayerTransformLambda(EditBackgroundFragment editBackgroundFragment,
      SnapLayerImageView snapLayerImageView, hl.f_2 continuation) {
    super(2, continuation);
    this.$fragment = editBackgroundFragment;
    this.$layerImageView = snapLayerImageView;
  }

  @Override
  public final hl.f_2 create(Object obj, hl.f_2 continuation) {
    return new ResetLayerTransformLambda(this.$fragment, this.$layerImageView, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ResetLayerTransformLambda resetLayerTransformLambda = (ResetLayerTransformLambda) create((ho.e0_2) obj, (hl.f_2) obj2);
    dl.a0_2 unit = dl.a0_2.a;
    resetLayerTransformLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
    sh.m_2.m0(obj);
    EditBackgroundViewModel editBackgroundViewModel = this.$fragment.viewModel();
    // Read once before the loop, so every retry writes the same transform.
    TransformInfo transformInfo = this.$layerImageView.getTransformInfo();
    c2_2 stateFlow = editBackgroundViewModel.state;
    // Repeats until the call returns true. Mask 3583 is 4095 minus 512, so every argument except
    // bit 9, the transformInfo slot, is kept from the current state.
    while (true) {
      Object value = stateFlow.getValue();
      EditBackgroundState editBackgroundState = (EditBackgroundState) value;
      // Only the transform info is replaced; the mask keeps every other field
      if (stateFlow.i(value, EditBackgroundState.copy$default(editBackgroundState, null, null, 0, null, 0.0f, 0.0f,
              null, null, false, transformInfo, null, null, 3583))) {
        // History is pushed once per run, only after the state holds the new transform.
        editBackgroundViewModel.pushHistory();
        return dl.a0_2.a;
      }
    }
  }
}
