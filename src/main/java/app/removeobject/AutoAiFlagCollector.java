/*
 * Coroutine body that takes a Boolean flag and writes it into the view model's editorUiState flow.
 * It replaces one field of the current EditorUiState through copy and keeps every other field.
 * create binds each incoming value to a fresh instance, invoke runs that instance at once, and
 * invokeSuspend does the update without suspending.
 */
package app.removeobject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AutoAiFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean enabled;
   public final RemoveObjectViewModel viewModel;

   public AutoAiFlagCollector(RemoveObjectViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      AutoAiFlagCollector collector = new AutoAiFlagCollector(this.viewModel, completion);
      // The flag arrives boxed, so a null value would throw while being unboxed.
      collector.enabled = (Boolean) value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      boolean flag = (Boolean) value;
      return ((AutoAiFlagCollector) this.create(Boolean.valueOf(flag), (Continuation) completion))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean enabled = this.enabled;
      MutableStateFlow uiState = this.viewModel.editorUiState;

      // Retries until the state update is applied atomically
      while (true) {
         Object current = uiState.getValue();
         EditorUiState state = (EditorUiState) current;
         // Only the eighth copy argument changes: it takes the flag, and all the other arguments
         // are read back from the current state.
         EditorUiState updated = state.copy(state.getMasks(), state.getPrompt(), state.getNegativePrompt(), state.getPromptApplied(), state.getNegativePromptApplied(), state.getSuperEraseAvailable(), state.isPopupShown(), enabled, state.getSuperEraseEnabled());
         // compareAndSet fails if another writer replaced the state after getValue. The loop then
         // rebuilds the copy from the newer state, so that writer's change is not lost.
         if (uiState.compareAndSet(current, updated)) {
            return Unit.INSTANCE;
         }
      }
   }
}
