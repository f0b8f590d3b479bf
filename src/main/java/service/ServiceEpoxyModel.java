/*
 * Binds one service tile in an Epoxy list from an ItemKey and a ServiceStyle. bindHolder sets the
 * click listener and icon, then lays out the title by style. MEDIUM shows the full name in bold,
 * up to two lines, in a horizontal row. Any other style shows the short name in small bold on one
 * line, stacked vertically. The badge shows only for the remove_object key, and the title colour
 * depends on whether the service is ItemKey.FEATURED. style starts as SMALL, service must be set
 * before binding, and equals and hashCode cover service, style and listener presence.
 */
package service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import androidx.core.content.ContextCompat;

import service.ItemKey;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceEpoxyModel extends EpoxyModelWithHolder implements 
 GeneratedModel {
   /**
    * Required before binding; getService throws while it is null.
    */
   public ItemKey service;
   public ServiceStyle style;
   /**
    * Wrapped listener or null; binding null clears any listener left on the reused container.
    */
   public View.OnClickListener clickListener;
   /**
    * Casts the holder and binds it through bindHolder, the same path as bind(Object).
    */
   public final void a(EpoxyHolder holderBase) {
      ServiceItemViewHolder holder = (ServiceItemViewHolder)holderBase;
      bindHolder(holder);
   }
   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
   }
   @Override
   public final void bind(Object object) {
      ServiceItemViewHolder holder = (ServiceItemViewHolder)object;
      bindHolder(holder);
   }
   @Override
   public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
      return new ServiceItemViewHolder();
   }
   public final void bindHolder(ServiceItemViewHolder holder) {
      Intrinsics.checkNotNullParameter(holder,"holder");
      // This view is later cast to LinearLayout, so the layout root must be a LinearLayout or
      // binding throws ClassCastException.
      View container = holder.getItemView();
      if(container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("container");
      }
      container.setOnClickListener(clickListener);
      ImageView iconView = holder.getIcon();
      iconView.setImageResource(getService().iconRes);

      int textStyle;
      // SMALL and a null style both take the else branch; LinearLayout orientation 0 is horizontal
      // and 1 is vertical.
      if(style == ServiceStyle.MEDIUM) {
         holder.getTitle2().setText(getService().fullName);
         holder.getTitle2().setTextAppearance(R.style.text_bold);
         holder.getTitle2().setMaxLines(2);
         ((LinearLayout)container).setOrientation(0);
      } else {
         textStyle = R.style.text_bold_small;
         holder.getTitle2().setTextAppearance(textStyle);
         holder.getTitle2().setText(getService().shortName);
         holder.getTitle2().setMaxLines(1);
         LinearLayout layout = (LinearLayout)container;
         layout.setOrientation(1);
      }

      TextView tv = holder.getBadge();
      // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the badge but keeps its space in
      // the layout.
      int visibility = 0;
      String service = getService().key;
      // Compared with areEqual, so a null key counts as unequal and hides the badge.
      if(!Intrinsics.areEqual(service, "remove_object")) {
         visibility = 4;
      }
      tv.setVisibility(visibility);
      // textStyle is reused here to hold a colour resource id: blue_500 for FEATURED and brand for
      // every other service.
      if(Intrinsics.areEqual(getService(), ItemKey.FEATURED)) {
         textStyle = R.color.blue_500;
      } else {
         textStyle = R.color.brand;
      }

      // The colour id is resolved against the container's context.
      holder.getTitle2().setTextColor(ContextCompat.getColor(container.getContext(), textStyle));
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.view_service;
   }
   public final ItemKey getService() {
      ItemKey service = this.service;
      if(service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("service");
      }

      return service;
   }
   @Override
   public final void handlePostBind(Object object, int i) {
      ServiceItemViewHolder holder = (ServiceItemViewHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }
   @Override
   public final void handlePreBind(EpoxyViewHolder controller, Object object, int i) {
      ServiceItemViewHolder holder = (ServiceItemViewHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }
   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }
   @Override
   public final void unbind(Object object) {
      ServiceItemViewHolder holder = (ServiceItemViewHolder)object;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ServiceEpoxyModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
            ServiceEpoxyModel that = (ServiceEpoxyModel)other;
            ItemKey service = this.service;
            if(service != null) {
               if(!service.equals(that.service)) {
                  return false;
               }
            } else if(that.service != null) {
               return false;
            }

            ServiceStyle style = this.style;
            if(style != null) {
               if(!style.equals(that.style)) {
                  return false;
               }
            } else if(that.style != null) {
               return false;
            }

            // Only listener presence counts, so replacing a listener leaves the models equal.
            if(this.clickListener == null != (that.clickListener == null)) {
               return false;
            } else {
               return true;
            }
      }
   }
   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      int result = superHash * 28629151;
      ItemKey service = this.service;
      result += service != null?service.hashCode():0;
      result *= 31;
      ServiceStyle style = this.style;
      result += style != null?style.hashCode():0;
      result *= 31;
      // With super hash h, service hash s, style hash t and a listener, the result is ((h *
      // 28629151 + s) * 31 + t) * 31 + 1.
      return result + (this.clickListener != null?1:0);
   }
   @Override
   public final String toString() {
      return "ServiceEpoxyModel_{service=" + this.service + ", style=" + this.style + ", clickListener=" + this.clickListener + "}" + super.toString();
   }
   public ServiceEpoxyModel() {
      // SMALL is the default, so a model built without style(...) binds in the compact vertical
      // form.
      style = ServiceStyle.SMALL;
   }

   public final ServiceEpoxyModel service(ItemKey service) {
      this.service = service;
      return this;
   }
   /**
    * Goes through getService, so it throws rather than returning null when unset.
    */
   public final ItemKey service() {
      return getService();
   }
   public final ServiceEpoxyModel style(ServiceStyle style) {
      this.style = style;
      return this;
   }
   /**
    * Epoxy's click listener: the model, its holder, the clicked view and the position.
    */
   public final ServiceEpoxyModel clickListener(kotlin.jvm.functions.Function4<ServiceEpoxyModel, ServiceItemViewHolder, View, Integer, kotlin.Unit> listener) {
      // Adapts the Kotlin four-argument function to Epoxy's OnModelClickListener, casting the
      // model and holder back to their concrete types. It then wraps the result as the
      // View.OnClickListener stored in the field.
      this.clickListener = listener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(
            (com.airbnb.epoxy.OnModelClickListener) (model, parentView, clickedView, position) -> listener.invoke((ServiceEpoxyModel) model, (ServiceItemViewHolder) parentView, clickedView, position));
      return this;
   }
}
