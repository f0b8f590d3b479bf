/*
 * Click listener for face list items that sends each click to one of two FacesController handlers,
 * chosen by the kind given at construction. Kind 0 goes to onImageClicked and any other value to
 * onFaceClicked. The model, the views and the position are passed through unchanged.
 */
package app.enhance;

import android.view.View;

import app.ui.face.AdditionalFaceModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class FaceClickListener implements OnModelClickListener<AdditionalFaceModel, View> {
    public final int kind;
    public final FacesController facesController;

    public FaceClickListener(FacesController facesController, int i) {
        this.kind = i;
        this.facesController = facesController;
    }

    @Override
    public final void onClick(AdditionalFaceModel epoxyModel, View obj, View view, int i) {
        int i2 = this.kind;
        FacesController facesController = this.facesController;
        AdditionalFaceModel faceHolder = (AdditionalFaceModel) epoxyModel;
        View faceResultView = (View) obj;
        // Any kind other than 0, negatives included, takes the face branch.
        switch (i2) {
            case 0:
                FacesController.onImageClicked(facesController, faceHolder, faceResultView, view, i);
                return;
            default:
                FacesController.onFaceClicked(facesController, faceHolder, faceResultView, view, i);
                return;
        }
    }
}
