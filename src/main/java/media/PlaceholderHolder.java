/*
 * Holds no views; binding only checks that Epoxy passed a non-null item view.
 */
package media;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderHolder extends EpoxyHolder {
   @Override
   public final void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
   }
}
