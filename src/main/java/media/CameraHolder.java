/*
 * Captures the item's root view when Epoxy binds it, so CameraEpoxyModel can attach its click
 * listener there.
 */
package media;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CameraHolder extends EpoxyHolder {
   public View root;
   @Override
   public final void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.root = itemView;
   }
}
