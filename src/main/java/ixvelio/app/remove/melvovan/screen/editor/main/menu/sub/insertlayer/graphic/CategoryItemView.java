/*
 * Category tile view with an icon and a title, built in code by inflating its layout into this
 * frame. The constructor looks up the icon child and then the title child and wraps both in a
 * binding. The title, url, selection and click listener are stored as fields for whatever binds
 * the view to read and apply.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import binding.CategoryItemBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemView extends FrameLayout {
   public String url;
   public final CategoryItemBinding binding;
   public String title;
   public boolean itemSelected;
   public OnClickListener clickListener;

   public CategoryItemView(Context context) {
      super(context, null);
      Intrinsics.checkNotNullParameter(context, "context");
      LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_item_category, this);
      // missingId tracks which lookup is in progress, so the exception below names the first view
      // that was absent: the icon if that lookup fails, otherwise the title.
      int missingId = R.id.icon;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById((View)this, R.id.icon);
      if (iconView != null) {
         missingId = R.id.title;
         TextView titleView = (TextView)ViewBindings.findChildViewById((View)this, R.id.title);
         if (titleView != null) {
            this.binding = new CategoryItemBinding((View)this, iconView, titleView, 2);
            // Returning here skips the throw. Reaching the lines below means one of the two
            // children was not found.
            return;
         }
      }

      String resourceName = this.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final String getTitle() {
      // The title has no default, so reading it before setTitle throws an uninitialized-property
      // exception instead of returning null.
      String title = this.title;
      if (title != null) {
         return title;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("title");
         throw null;
      }
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setClickListener(OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public final void setItemSelected(boolean itemSelected) {
      this.itemSelected = itemSelected;
   }

   public final void setTitle(String title) {
      // Null is rejected, so getTitle never meets a null once a title has been set.
      Intrinsics.checkNotNullParameter(title, "<set-?>");
      this.title = title;
   }

   public final void setUrl(String url) {
      this.url = url;
   }
}
