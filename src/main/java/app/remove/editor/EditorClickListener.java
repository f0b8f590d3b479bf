package app.remove.editor;

import android.view.View;

import com.bumptech.glide.e_2;
import com.facebook.appevents.k_2;

import runtime.BuildersKt;
import runtime.Intrinsics;

import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment;

/**
 * Action 0 navigates up; every other action code launches EditorLaunchAction on the view model.
 */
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
         e_2.Q(editorFragment).navigateUp();
         return;
      default:
         defaultIndex = SuperEraseEditorFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(editorFragment, "this$0");
         SuperEraseEditorViewModel viewModel = (SuperEraseEditorViewModel) editorFragment.viewModel.getValue();
         viewModel.getClass();
         // The job is launched in the view model's scope and not kept, so the click returns at
         // once.
         BuildersKt.launch(k_2.w(viewModel), null, 0, new EditorLaunchAction(viewModel, null), 3);
      }
   }
}
