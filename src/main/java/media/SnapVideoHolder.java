/*
 * Looks up the tile's image and duration views once, when Epoxy binds the item view, so
 * SnapVideoEpoxyModel can reuse them on every bind. Each lookup throws if the id is missing from
 * the layout, and each cast fails if the view is of another type.
 */
package media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class SnapVideoHolder extends EpoxyHolder {
   public ImageView image;
   public TextView duration;

   @Override
   public final void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View root = itemView;
      int viewId = R.id.ivImage;
      View found = root.findViewById(viewId);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.image = (ImageView)found;
      root = itemView;
      viewId = R.id.tv_time;
      found = root.findViewById(viewId);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.duration = (TextView)found;
   }
}
