/*
 * Click handler for the image selection screen, with one instance per button and an action code
 * that picks the target. Codes 0 to 5 ask the fragment to open a numbered demo. Anything else
 * finishes the hosting activity and leaves the screen altogether.
 */
package app.remove.editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.onboarding.ImageSelectionFragment;

public final class EditorSelectionClickListener implements View.OnClickListener {

   /**
    * Action code from the constructor. For example, 3 leads to navigateToDemo(4), and 6 or -1 fall
    * to the default branch.
    */
   public final int action;
   public final ImageSelectionFragment fragment;

   /**
    * The int only selects the branch in onClick. The fragment must not be null, because every
    * branch checks it before use.
    */
   public EditorSelectionClickListener(ImageSelectionFragment imageSelectionFragment, int i) {
      this.action = i;
      this.fragment = imageSelectionFragment;
   }

   @Override
   public final void onClick(View view) {
      ImageSelectionFragment imageSelectionFragment;
      int defaultIndex;
      // Actions 0..5 open demo 1..6, any other action closes the screen
      switch(this.action) {
      case 0:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         // checkNotNullParameter throws a NullPointerException naming this$0 if the fragment
         // reference is null.
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(1);
         return;
      case 1:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(2);
         return;
      case 2:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(3);
         return;
      case 3:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(4);
         return;
      case 4:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(5);
         return;
      case 5:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         imageSelectionFragment.navigateToDemo(6);
         return;
      default:
         defaultIndex = ImageSelectionFragment.DEFAULT_INDEX;
         imageSelectionFragment = this.fragment;
         Intrinsics.checkNotNullParameter(imageSelectionFragment, "this$0");
         // finish() closes the whole activity, not just this fragment, so no back step inside the
         // activity happens.
         imageSelectionFragment.requireActivity().finish();
      }
   }
}
