/*
 * One click listener class serves three kinds of gallery picker cell, and type picks which static
 * controller handler receives the click. Type 0 goes to the empty-image handler, type 1 to the
 * camera handler and any other value to the snap-image handler. In each case the model and holder
 * are cast to that cell's classes.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.view.View;

import app.remove.epoxy.CameraEpoxyModel;
import app.remove.epoxy.CameraHolder;
import app.remove.epoxy.EmptyImageEpoxyModel;
import pickeritems.EmptyImageHolder;
import app.remove.epoxy.SnapImageEpoxyModel;
import app.remove.epoxy.SnapImageHolder;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

public final class GalleryPickerClickHandler implements OnModelClickListener {
   public final int type;
   public final GalleryImagePickerController controller;

   public GalleryPickerClickHandler(GalleryImagePickerController controller, int type) {
      this.type = type;
      this.controller = controller;
   }

   @Override
   public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
      int type = this.type;
      GalleryImagePickerController controller = this.controller;
      switch (type) {
         // The casts assume the listener was attached to a matching model. Pairing a type with a
         // different model kind throws ClassCastException.
         case 0:
            GalleryImagePickerController.onEmptyImageClick(controller, (EmptyImageEpoxyModel)model, (EmptyImageHolder)parentView, clickedView, position);
            break;
         case 1:
            GalleryImagePickerController.onCameraClick(controller, (CameraEpoxyModel)model, (CameraHolder)parentView, clickedView, position);
            break;
         default:
            GalleryImagePickerController.onSnapImageClick(controller, (SnapImageEpoxyModel)model, (SnapImageHolder)parentView, clickedView, position);
      }

   }
}
