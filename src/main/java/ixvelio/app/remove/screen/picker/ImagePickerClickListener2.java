/*
 * Routes the clicks of four controls on SimpleImagePickerActivity through one listener class,
 * picking the action from the integer given at construction. Value 0 toggles the album panel, 1
 * collapses it, 2 runs the activity's back handling, and any other value opens an
 * update-permission dialog through AppLauncher. Every branch works only on the activity passed in;
 * the listener itself keeps no state.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.core.AppLauncher;

import binding.ImagePickerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls through to the
     * permission dialog branch.
     */
    public final int classId;
    public final SimpleImagePickerActivity activity;

    public ImagePickerClickListener2(SimpleImagePickerActivity simpleImagePickerActivity, int i) {
        this.classId = i;
        this.activity = simpleImagePickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = false;
        switch (this.classId) {
            case 0:
                SimpleImagePickerActivity pickerActivity = this.activity;
                int i = SimpleImagePickerActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                ImagePickerBinding imagePickerBinding = pickerActivity.binding;
                // Throws if the activity's view binding is still null, so this button must not be
                // clickable before the binding is set.
                Intrinsics.checkNotNull(imagePickerBinding);
                View view2 = imagePickerBinding.layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(view2, "layoutAlbum");
                // Visibility 0 is View.VISIBLE, so z becomes the opposite of the current state: a
                // visible album is collapsed (false) and a hidden or gone one is expanded (true).
                boolean z2 = view2.getVisibility() == 0;
                if (!z2) {
                    z = true;
                }
                pickerActivity.setAlbumExpanded(z);
                return;
            case 1:
                SimpleImagePickerActivity closingActivity = this.activity;
                int i2 = SimpleImagePickerActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(closingActivity, "this$0");
                // Collapses unconditionally, so a second click on an already closed album has no
                // visible effect.
                closingActivity.setAlbumExpanded(false);
                return;
            case 2:
                SimpleImagePickerActivity backActivity = this.activity;
                int i3 = SimpleImagePickerActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(backActivity, "this$0");
                backActivity.onBackPressed();
                return;
            default:
                SimpleImagePickerActivity permissionActivity = this.activity;
                int i4 = SimpleImagePickerActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(permissionActivity, "$this_runCatching");
                int i5 = UpdatePermissionBottomSheet.DEFAULT_FLAG;
                // The dialog is shown through the support fragment manager, which ties it to this
                // activity's lifecycle.
                FragmentManager supportFragmentManager = permissionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                AppLauncher.showUpdatePermissionDialog(permissionActivity, supportFragmentManager, new SimpleImagePickerCallbacks(permissionActivity, 3));
                return;
        }
    }
}
