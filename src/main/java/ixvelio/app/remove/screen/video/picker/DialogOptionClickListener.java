/*
 * Click handler for the two option buttons of UpdatePermissionSheet. It posts the chosen option as
 * a fragment result under the key update_permission and then closes the sheet.
 * VideoPickerActionListener registers the listener that reads selected_option and maps it to an
 * UpdatePermissionAction by ordinal.
 */
package ixvelio.app.remove.screen.video.picker;

import androidx.core.os.BundleKt;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import androidx.fragment.app.FragmentKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int option;
    public final UpdatePermissionSheet dialog;
    public DialogOptionClickListener(UpdatePermissionSheet dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        int option = this.option;
        Object obj = this.dialog;
        // Option 0 posts 0 and any other option posts 1, so the result is always 0 or 1. These
        // match the first two UpdatePermissionAction ordinals that the receiver indexes into.
        switch (option) {
            case 0:
                int viewType = UpdatePermissionSheet.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                Pair[] elements = {new Pair("selected_option", 0)};
                Bundle bundleOf = BundleKt.bundleOf(elements);
                FragmentKt.setFragmentResult((BottomSheetDialogFragment) obj, "update_permission", bundleOf);
                ((BottomSheetDialogFragment) obj).dismissAllowingStateLoss();
                return;
            default:
                int viewType2 = UpdatePermissionSheet.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                Pair[] elements_2 = {new Pair("selected_option", 1)};
                Bundle bundleOf_2 = BundleKt.bundleOf(elements_2);
                FragmentKt.setFragmentResult((BottomSheetDialogFragment) obj, "update_permission", bundleOf_2);
                ((BottomSheetDialogFragment) obj).dismissAllowingStateLoss();
                return;
        }
    }
}
