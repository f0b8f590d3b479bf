/*
 * Binds a section header in an Epoxy list: a title, an optional image count and an optional
 * trailing icon. bindHolder throws if title or imageCount is unset. It hides the count view when
 * the count string is empty, and hides the icon while suffixImageRes still holds the -1 sentinel.
 * All three fields make up equals and hashCode, which Epoxy's added-state checks in addTo and the
 * bind hooks compare. Each setter records a mutation before writing.
 */
package media;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderEpoxyModel extends EpoxyModelWithHolder implements 
 GeneratedModel {
   /**
    * Drawable resource id for the trailing icon; -1, the default, means no icon.
    */
   public int suffixImageRes = -1;

   /**
    * Shown as given; an empty string hides the count view, while null makes bindHolder throw.
    */
   public String imageCount;

   /**
    * Required before binding; null makes bindHolder throw.
    */
   public CharSequence title;

   @Override
   public final void bind(EpoxyHolder holderBase) {
      HeaderHolder holder = (HeaderHolder)holderBase;
      bindHolder(holder);
   }
   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
   }
   @Override
   public final void bind(Object object) {
      HeaderHolder holder = (HeaderHolder)object;
      bindHolder(holder);
   }
   @Override
   public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
      return new HeaderHolder();
   }
   public final void bindHolder(HeaderHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TextView titleView = (TextView) holder.titleView.getValue(holder, HeaderHolder.delegatedProperties[0]);
      CharSequence title = this.title;
      if(title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("title");
      }

      titleView.setText(title);
      TextView tv = (TextView) holder.countView.getValue(holder, HeaderHolder.delegatedProperties[1]);
      // 0 is View.VISIBLE, used for both the count view and the icon.
      int visible = 0;
      String count = this.imageCount;
      if(count == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageCount");
      }

      int visibility;
      // These two steps map a non-empty count to VISIBLE (0) and an empty one to GONE (8): for the
      // string 12 the view shows 12, and for an empty string the view is removed from the layout.
      if(count.length() > 0) {
         visibility = 1;
      } else {
         visibility = 0;
      }

      if(visibility != 0) {
         visibility = visible;
      } else {
         visibility = 8;
      }

      tv.setVisibility(visibility);
      TextView countView = (TextView) holder.countView.getValue(holder, HeaderHolder.delegatedProperties[1]);
      count = this.imageCount;
      if(count == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageCount");
      }

      // The text is set in both cases, including the empty string when the view is gone.
      countView.setText((CharSequence)count);
      ImageView suffixView = (ImageView) holder.suffixView.getValue(holder, HeaderHolder.delegatedProperties[2]);
      int suffixVisibility;
      // With the -1 default the icon view is GONE; any other value shows it.
      if(this.suffixImageRes == -1) {
         suffixVisibility = 8;
      } else {
         suffixVisibility = visible;
      }

      suffixView.setVisibility(suffixVisibility);
      // Only a real resource id is loaded; with -1 the view keeps whatever image it last had but
      // stays hidden.
      if(this.suffixImageRes != -1) {
         suffixView.setImageResource(this.suffixImageRes);
      }

   }
   @Override
   public final int getDefaultLayout() {
      return R.layout.view_header_layout;
   }
   @Override
   public final void handlePostBind(Object object, int i) {
      HeaderHolder holder = (HeaderHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }
   @Override
   public final void handlePreBind(EpoxyViewHolder controller, Object object, int i) {
      HeaderHolder holder = (HeaderHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }
   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }
   @Override
   public final void unbind(Object object) {
      HeaderHolder holder = (HeaderHolder)object;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof HeaderEpoxyModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
            HeaderEpoxyModel that = (HeaderEpoxyModel)other;
            CharSequence title = this.title;
            if(title != null) {
               if(!title.equals(that.title)) {
                  return false;
               }
            } else if(that.title != null) {
               return false;
            }

            String imageCount = this.imageCount;
            if(imageCount != null) {
               if(!imageCount.equals(that.imageCount)) {
                  return false;
               }
            } else if(that.imageCount != null) {
               return false;
            }

            // All three fields must match for two headers to be equal.
            if(this.suffixImageRes != that.suffixImageRes) {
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
      CharSequence title = this.title;
      result += title != null?title.hashCode():0;
      result *= 31;
      String imageCount = this.imageCount;
      result += imageCount != null?imageCount.hashCode():0;
      result *= 31;
      // suffixImageRes is added as is, so with no icon the last step adds -1: for title hash t and
      // count hash c the result is ((h * 28629151 + t) * 31 + c) * 31 - 1.
      return result + this.suffixImageRes;
   }
   @Override
   public final String toString() {
      return "HeaderEpoxyModel_{title=" + this.title + ", imageCount=" + this.imageCount + ", suffixImageRes=" + this.suffixImageRes + "}" + super.toString();
   }

   // Setters as Epoxy's processor generates them for the controllers.
   public final HeaderEpoxyModel title(CharSequence title) {
      // Each setter calls onMutation before writing so Epoxy can detect changes made after the
      // model was added.
      onMutation();
      this.title = title;
      return this;
   }

   public final HeaderEpoxyModel imageCount(String imageCount) {
      onMutation();
      this.imageCount = imageCount;
      return this;
   }

   public final HeaderEpoxyModel suffixImageRes(int suffixImageRes) {
      onMutation();
      this.suffixImageRes = suffixImageRes;
      return this;
   }
}
