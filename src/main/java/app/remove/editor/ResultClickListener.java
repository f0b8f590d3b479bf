/*
 * Click handler for the result screen whose behaviour is chosen by an action code at construction.
 * Code 0 finishes the activity. Code 1 opens the image picker for object removal and then
 * finishes. Any other code asks the fragment's permission helper for permissions, with a callback
 * built for the fragment.
 */
package app.remove.editor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import zo.EventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.picker.PermissionHelper;

public final class ResultClickListener implements View.OnClickListener {

   public final int action;
   public final SuperEraseResultFragment fragment;

   public ResultClickListener(SuperEraseResultFragment superEraseResultFragment, int i) {
      this.action = i;
      this.fragment = superEraseResultFragment;
   }

   @Override
   public final void onClick(View view) {
      SuperEraseResultFragment resultFragment;
      int defaultIndex;
      switch(this.action) {
      case 0:
         defaultIndex = SuperEraseResultFragment.DEFAULT_INDEX;
         resultFragment = this.fragment;
         Intrinsics.checkNotNullParameter(resultFragment, "this$0");
         resultFragment.requireActivity().finish();
         return;
      case 1:
         defaultIndex = SuperEraseResultFragment.DEFAULT_INDEX;
         resultFragment = this.fragment;
         Intrinsics.checkNotNullParameter(resultFragment, "this$0");
         Context context = resultFragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
         Intent intent = new Intent(context, ImagePickerActivity.class);
         // The extras use plain string keys, so the picker sees them only if it reads exactly
         // FEATURE and SHOULD_SEND_RESULT.
         intent.putExtra("FEATURE", "remove_object");
         intent.putExtra("SHOULD_SEND_RESULT", false);
         resultFragment.startActivity(intent);
         // startActivity comes first, so the picker is launched before this activity is closed.
         resultFragment.requireActivity().finish();
         return;
      default:
         defaultIndex = SuperEraseResultFragment.DEFAULT_INDEX;
         resultFragment = this.fragment;
         Intrinsics.checkNotNullParameter(resultFragment, "this$0");
         PermissionHelper picker = resultFragment.getPermissionHelper();
         // With no permission helper the click does nothing.
         if(picker != null) {
            picker.requestPermissions((kotlin.jvm.functions.Function1) new EventDispatcher(resultFragment, 11), true);
         }

      }
   }
}
