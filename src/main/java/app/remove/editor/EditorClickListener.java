/*
 * Click handler for the editor screen whose behaviour is chosen by the action code given at
 * construction. Code 0 navigates up. Any other value starts the editor view model's progress
 * sequence in that view model's own coroutine scope.
 */
package app.remove.editor;

import android.view.View;


import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment;
import androidx.navigation.fragment.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EditorClickListener implements View.OnClickListener {

   public final int action;
   public final SuperEraseEditorFragment fragment;

   public EditorClickListener(SuperEraseEditorFragment superEraseEditorFragment, int i) {
      this.action = i;
      this.fragment = superEraseEditorFragment;
   }

   @Override
   public final void onClick(View view) {
      SuperEraseEditorFragment editorFragment = this.fragment;
      int defaultIndex;
      switch(this.action) {
      case 0:
         defaultIndex = SuperEraseEditorFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(editorFragment, "this$0");
         FragmentKt.findNavController(editorFragment).navigateUp();
         return;
      default:
         defaultIndex = SuperEraseEditorFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(editorFragment, "this$0");
         SuperEraseEditorViewModel viewModel = editorFragment.getViewModel();
         viewModel.getClass();
         // Launched in viewModelScope, so the work is tied to the view model's lifetime rather
         // than to this click or the fragment's view, and is cancelled when the view model is
         // cleared.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ProgressTimeline(viewModel).run(cont));
      }
   }
}
