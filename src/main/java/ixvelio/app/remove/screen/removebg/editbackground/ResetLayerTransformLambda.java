/*
 * Coroutine body that copies the layer view's current transform into the edit-background state and
 * then records a history entry. It finishes without suspending: invoke builds a fresh instance for
 * the same fragment and view through create and calls invokeSuspend at once.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import transform.TransformInfo;

public final class ResetLayerTransformLambda extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final EditBackgroundFragment $fragment;
  public final SnapLayerImageView $layerImageView;

  public ResetLayerTransformLambda(EditBackgroundFragment editBackgroundFragment,
      SnapLayerImageView snapLayerImageView, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.$fragment = editBackgroundFragment;
    this.$layerImageView = snapLayerImageView;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new ResetLayerTransformLambda(this.$fragment, this.$layerImageView, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ResetLayerTransformLambda resetLayerTransformLambda = (ResetLayerTransformLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    resetLayerTransformLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    EditBackgroundViewModel editBackgroundViewModel = this.$fragment.viewModel();
    // The transform is read once, before the loop, so every retry writes the same value.
    TransformInfo transformInfo = this.$layerImageView.getTransformInfo();
    MutableStateFlow stateFlow = editBackgroundViewModel.state;
    // Repeats until compareAndSet replaces exactly the value the copy was built from.
    while (true) {
      Object value = stateFlow.getValue();
      EditBackgroundState editBackgroundState = (EditBackgroundState) value;
      // Only the transform info is replaced; the mask keeps every other field
      if (stateFlow.compareAndSet(value, EditBackgroundState.copy(editBackgroundState, null, null, 0, null, 0.0f, 0.0f,
              null, null, false, transformInfo, null, null, 3583))) {
        // History is pushed only after the write succeeds, so the new entry holds the new
        // transform, in the same copy slot that undo and redo fill from entry.objectInfo.
        editBackgroundViewModel.pushHistory();
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
