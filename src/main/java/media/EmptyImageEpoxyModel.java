/*
 * Binds a placeholder tile in an Epoxy list that only forwards taps. bindHolder sets clickListener
 * on the holder's LinearLayout container, which is delegated property 0 of EmptyVideoHolder. Both
 * bind overloads route through bindHolder. The setter marks a mutation, and addTo plus the pre-
 * and post-bind hooks check that the model is not changed once it has been added.
 */
package media;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyImageEpoxyModel extends EpoxyModelWithHolder implements 
 GeneratedModel {
   /**
    * Wrapped Epoxy listener or null; a null value clears the listener on a recycled container.
    */
   public View.OnClickListener clickListener;
   @Override
   public final void bind(EpoxyHolder holderBase) {
      EmptyVideoHolder holder = (EmptyVideoHolder)holderBase;
      bindHolder(holder);
   }
   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Stores the model's state after adding so handlePreBind and handlePostBind can compare
      // against it.
      addWithDebugValidation(controller);
   }
   @Override
   public final void bind(Object object) {
      EmptyVideoHolder holder = (EmptyVideoHolder)object;
      bindHolder(holder);
   }
   @Override
   public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
      return new EmptyVideoHolder();
   }
   private void bindHolder(EmptyVideoHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ((LinearLayout) holder.containerView.getValue(holder, EmptyVideoHolder.delegatedProperties[0])).setOnClickListener(this.clickListener);
   }
   @Override
   public final int getDefaultLayout() {
      return R.layout.view_empty_video_layout;
   }
   @Override
   public final void handlePostBind(Object object, int i) {
      EmptyVideoHolder holder = (EmptyVideoHolder)object;
      // Throws with this message if bindHolder altered the model's state.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }
   @Override
   public final void handlePreBind(EpoxyViewHolder controller, Object object, int i) {
      EmptyVideoHolder holder = (EmptyVideoHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }
   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }
   @Override
   public final void unbind(Object object) {
      EmptyVideoHolder holder = (EmptyVideoHolder)object;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof EmptyImageEpoxyModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
            EmptyImageEpoxyModel that = (EmptyImageEpoxyModel)other;
            // Only the presence of a listener takes part in equality, not which listener it is.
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
      // With super hash h, a set listener yields h * 28629151 + 1; without one, h * 28629151.
      return result + (this.clickListener != null?1:0);
   }
   @Override
   public final String toString() {
      return "EmptyImageEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
   }

   // Setters as Epoxy's processor generates them for the controllers.
   public final EmptyImageEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
      // Must run before the field changes so Epoxy sees the mutation.
      onMutation();
      this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
      return this;
   }
}
