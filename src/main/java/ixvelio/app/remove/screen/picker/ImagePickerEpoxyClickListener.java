/*
 * Routes Epoxy model clicks to the matching static handler on ImagePickerController, with type
 * picking snap image, empty image or camera.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import app.remove.epoxy.CameraEpoxyModel;
import app.remove.epoxy.CameraHolder;
import app.remove.epoxy.EmptyImageEpoxyModel;
import app.remove.epoxy.EmptyImageHolder;
import app.remove.epoxy.SnapImageEpoxyModel;
import app.remove.epoxy.SnapImageHolder;

public final class ImagePickerEpoxyClickListener implements OnModelClickListener {

    public final int type;

    public final ImagePickerController controller;

    public ImagePickerEpoxyClickListener(ImagePickerController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object obj, View view, int position) {
        // The casts assume this listener was attached to the model type its code names. Type 0
        // must go on snap image models and 1 on empty image models, and any other value is treated
        // as the camera. A mismatch throws ClassCastException on click.
        switch (this.type) {
            case 0:
                ImagePickerController.onSnapImageClick(this.controller, (SnapImageEpoxyModel) model, (SnapImageHolder) obj, view, position);
                return;
            case 1:
                ImagePickerController.onEmptyImageClick(this.controller, (EmptyImageEpoxyModel) model, (EmptyImageHolder) obj, view, position);
                return;
            default:
                ImagePickerController.onCameraClick(this.controller, (CameraEpoxyModel) model, (CameraHolder) obj, view, position);
                return;
        }
    }
}
