/*
 * Category chip view that inflates its layout, binds the title text view and keeps the title, the
 * selection and the click listener as plain fields. The setters only store values, and
 * GalleryCategoryItemModel.handlePostBind later copies them onto the label, the root's selected
 * state and the view's click handler.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryCategoryView extends FrameLayout {
   public boolean itemSelected;
   public final TextItemBinding binding;
   public String title;
   public OnClickListener clickListener;

   public GalleryCategoryView(Context context) {
      super(context, null);
      Intrinsics.checkNotNullParameter(context, "context");
      LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_item_gallery_category, this);
      TextView titleView = (TextView)ViewBindings.findChildViewById((View)this, R.id.title);
      // A layout without the title view fails construction with a NullPointerException naming the
      // missing id.
      if (titleView != null) {
         this.binding = new TextItemBinding((View)this, titleView, 4);
         // Starts with an empty title, so reads before the first bind see "" rather than null.
         this.title = "";
         this.setBackgroundResource(R.drawable.bg_editor_sub_menu_category);
      } else {
         String resourceName = this.getResources().getResourceName(R.id.title);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public final OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setClickListener(OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public final void setItemSelected(boolean itemSelected) {
      this.itemSelected = itemSelected;
   }

   public final void setTitle(String title) {
      // Null is rejected with an exception, which keeps the stored title non-null for the label.
      Intrinsics.checkNotNullParameter(title, "<set-?>");
      this.title = title;
   }
}
