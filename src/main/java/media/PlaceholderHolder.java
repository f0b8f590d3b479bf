package media;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import uj.r1_2;

/**
 * Holder for a layout with no bound views; it only checks the item view.
 */
public final class PlaceholderHolder extends EpoxyHolder {
   @Override
   public final void bindView(View itemView) {
      r1_2.s(itemView, "itemView");
   }
}
