/*
 * Click handler that closes the image preview dialog and hands the previewed Uri to the hosting
 * picker activity. Before doing so it sets that activity's replaceExisting flag from the value
 * given at construction.
 */
package app.dialogs;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickedClickListener implements View.OnClickListener {
    public final ImagePreviewDialogFragment dialog;
    public final Uri uri;
    public final boolean replace;

    public ImagePickedClickListener(ImagePreviewDialogFragment dialog, Uri uri, boolean z) {
        this.dialog = dialog;
        this.uri = uri;
        this.replace = z;
    }

    @Override
    public final void onClick(View view) {
        int i = ImagePreviewDialogFragment.DEFAULT_FLAG;
        ImagePreviewDialogFragment dialog = this.dialog;
        Uri uri = this.uri;
        dialog.dismiss();
        FragmentActivity activity = dialog.getActivity();
        // If the dialog is hosted by any other activity, or getActivity returns null, the click
        // only dismisses the dialog.
        ImagePickerActivity images = activity instanceof ImagePickerActivity ? (ImagePickerActivity) activity : null;
        if (images != null) {
            boolean z = this.replace;
            // The flag is set before processSelectedImage runs, so that call sees this click's
            // value.
            images.replaceExisting = z;
            images.processSelectedImage(uri);
        }
    }
}
