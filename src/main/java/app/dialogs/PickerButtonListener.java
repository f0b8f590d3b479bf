/*
 * Click handler for the image preview dialog's two buttons. Action 0 dismisses the dialog and,
 * when the host is ImagePickerActivity, launches the premium plan screen through that activity's
 * galleryLauncher. Any other value only dismisses the dialog, allowing state loss.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.AppLauncher;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PickerButtonListener implements View.OnClickListener {
    public final int action;
    public final ImagePreviewDialogFragment dialog;

    public PickerButtonListener(ImagePreviewDialogFragment dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImagePreviewDialogFragment imagePreviewDialogFragment = this.dialog;
                int i = ImagePreviewDialogFragment.DEFAULT_FLAG;
                imagePreviewDialogFragment.dismiss();
                FragmentActivity activity = imagePreviewDialogFragment.getActivity();
                ImagePickerActivity images = activity instanceof ImagePickerActivity ? (ImagePickerActivity) activity : null;
                // With any other host, or a null activity, the first button only dismisses the
                // dialog.
                if (images != null) {
                    int i2 = PremiumPlanActivity.DEFAULT_VALUE;
                    Intent createPremiumPlanIntent = AppLauncher.createPremiumPlanIntent(images, "select_enhance_quality", null, 12);
                    // The intent is launched through the activity's launcher rather than through
                    // the dialog, which has just been dismissed.
                    images.galleryLauncher.launch(createPremiumPlanIntent);
                    return;
                }
                return;
            default:
                int i3 = ImagePreviewDialogFragment.DEFAULT_FLAG;
                // Allowing state loss lets this button close the dialog even after the host has
                // saved its state, where a plain dismiss would throw.
                this.dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
