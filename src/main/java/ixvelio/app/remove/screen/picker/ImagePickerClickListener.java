/*
 * One listener class serves several views of ImagePickerActivity, and type chooses the action:
 * toggle the album panel, close it, go back, or open the update-permission dialog.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import databinding.ActivityImagePickerBinding;
import app.core.AppLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {

    /**
     * 0 toggles the album panel, 1 hides it, 2 acts as back, and any other value opens the
     * permission dialog.
     */
    public final int type;

    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ImagePickerActivity activity = this.activity;
        switch (type) {
            case 0:
                int i1 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityImagePickerBinding imagePickerBinding = activity.binding;
                Intrinsics.checkNotNull(imagePickerBinding);
                View view2 = imagePickerBinding.layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(view2, "layoutAlbum");
                // getVisibility() == 0 means View.VISIBLE. A visible panel therefore gets false
                // and is hidden, while a gone or invisible one gets true and is shown.
                activity.toggleAlbumLayout(!(view2.getVisibility() == 0));
                return;
            case 1:
                int i2 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleAlbumLayout(false);
                return;
            case 2:
                int i3 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            default:
                int i4 = ImagePickerActivity.stableVersion;
                Intrinsics.checkNotNullParameter(activity, "$this_runCatching");
                int flag = UpdatePermissionBottomSheet.DEFAULT_FLAG;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // The dialog is shown through the activity's support FragmentManager and is given
                // an ImagePickerOptionHandler built with code 4 and the activity.
                AppLauncher.showUpdatePermissionDialog(activity, supportFragmentManager, new ImagePickerOptionHandler(4, activity));
                return;
        }
    }
}
