/*
 * Binds a ComponentActivity to a launcher that requests one runtime permission. The launcher is
 * registered once, in the constructor, and its callback ignores the answer.
 */
package activityresult;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHolder {

   public final ComponentActivity activity;
   public final ActivityResultLauncher launcher;

   public ActivityResultHolder(ComponentActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      // registerForActivityResult must be called before the activity reaches STARTED, so this
      // holder has to be built early in the activity's lifecycle or registration throws.
      ActivityResultLauncher launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
      Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
      this.launcher = launcher;
   }
}
