package media;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import uj.r1_2;

/**
 * Keeps the item root so the camera model can set its click listener on it.
 */
public final class CameraHolder extends EpoxyHolder {
   public View root;
   @Override
   public final void bindView(View itemView) {
      r1_2.s(itemView, "itemView");
      this.root = itemView;
   }
}
