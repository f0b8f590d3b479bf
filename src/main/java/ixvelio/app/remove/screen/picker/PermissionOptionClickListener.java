/*
 * Click listener for the two option views of UpdatePermissionBottomSheet. Type 0 posts
 * selected_option 0 and any other type posts 1, both under the request key update_permission, and
 * then the sheet is dismissed.
 */
package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Pair;
import app.ui.util.UiUtils;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionOptionClickListener implements View.OnClickListener {

    public final int type;

    public final UpdatePermissionBottomSheet fragment;

    public PermissionOptionClickListener(UpdatePermissionBottomSheet fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BottomSheetDialogFragment sheet = this.fragment;
        switch (type) {
            case 0:
                int i1 = UpdatePermissionBottomSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Pair[] pairArr = new Pair[1];
                Integer selected = 0;
                pairArr[0] = new Pair("selected_option", selected);
                // The result goes to whichever listener is registered for update_permission on the
                // sheet's parent FragmentManager, which must read selected_option to tell the two
                // options apart.
                FragmentKt.setFragmentResult(sheet, "update_permission", BundleKt.bundleOf(pairArr));
                // dismissAllowingStateLoss avoids an exception if the click lands after the host
                // has saved its state.
                sheet.dismissAllowingStateLoss();
                return;
            default:
                int i2 = UpdatePermissionBottomSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Pair[] pairArr2 = new Pair[1];
                Integer selected2 = 1;
                pairArr2[0] = new Pair("selected_option", selected2);
                FragmentKt.setFragmentResult(sheet, "update_permission", BundleKt.bundleOf(pairArr2));
                sheet.dismissAllowingStateLoss();
                return;
        }
    }
}
