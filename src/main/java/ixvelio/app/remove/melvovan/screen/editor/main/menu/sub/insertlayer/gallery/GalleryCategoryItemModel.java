/*
 * Epoxy model for one gallery category chip that pushes a title, a selected flag and an optional
 * click listener onto a GalleryCategoryView. Values are set through the chained setters before the
 * model is added to a controller, and addTo then requires that a title was given. Binding happens
 * in two steps: bind copies the fields into the view's stored properties, and handlePostBind moves
 * those properties onto the label, the root's selected state and the view's click handler. equals
 * and hashCode compare the title, the flag and only whether a listener exists, which is the same
 * set of values the diffing bind rechecks.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public final class GalleryCategoryItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit 0 records that title(...) was called, and it is the only bit set or read here.
    */
   public final BitSet requiredFields = new BitSet(3);
   public boolean itemSelected = false;
   public WrappedEpoxyModelClickListener clickListener = null;
   public String title;

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // A model added without a call to title(...) fails here, even if the title field was
      // assigned directly.
      if (!this.requiredFields.get(0)) {
         throw new IllegalStateException("A value is required for setTitle");
      }
   }

   @Override
   public final void bind(Object view) {
      // Full bind for a view with no usable previous model. It copies all three fields into the
      // view's stored properties, and nothing changes on screen until handlePostBind applies them.
      GalleryCategoryView categoryView = (GalleryCategoryView)view;
      categoryView.setClickListener(this.clickListener);
      categoryView.setItemSelected(this.itemSelected);
      categoryView.setTitle(this.title);
   }

   @Override
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      GalleryCategoryView categoryView = (GalleryCategoryView)view;
      if (!(previouslyBoundModel instanceof GalleryCategoryItemModel)) {
         categoryView.setClickListener(this.clickListener);
         categoryView.setItemSelected(this.itemSelected);
         categoryView.setTitle(this.title);
      } else {
         GalleryCategoryItemModel previous = (GalleryCategoryItemModel)previouslyBoundModel;
         WrappedEpoxyModelClickListener listener = this.clickListener;
         boolean listenerMissing;
         if (listener == null) {
            listenerMissing = true;
         } else {
            listenerMissing = false;
         }

         boolean previousListenerMissing = false;
         if (previous.clickListener == null) {
            previousListenerMissing = true;
         }

         // The listener is set again only when the model switches between having a listener and
         // having none. This mirrors equals, which compares listeners only by whether they are
         // present.
         if (listenerMissing != previousListenerMissing) {
            categoryView.setClickListener(listener);
         }

         boolean selected = this.itemSelected;
         if (selected != previous.itemSelected) {
            categoryView.setItemSelected(selected);
         }

         // Null-safe title comparison. It returns early when the titles are equal or both null,
         // and otherwise falls through to push the new title.
         String title = this.title;
         String previousTitle = previous.title;
         if (title != null) {
            if (title.equals(previousTitle)) {
               return;
            }
         } else if (previousTitle == null) {
            return;
         }

         categoryView.setTitle(this.title);
      }

   }

   @Override
   public final View buildView(ViewGroup parent) {
      GalleryCategoryView view = new GalleryCategoryView(parent.getContext());
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the chip sizes to its content in both
      // directions.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
      return view;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GalleryCategoryItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         GalleryCategoryItemModel that = (GalleryCategoryItemModel)other;
         that.getClass();
         String title = this.title;
         String otherTitle = that.title;
         if (title != null) {
            if (!title.equals(otherTitle)) {
               return false;
            }
         } else if (otherTitle != null) {
            return false;
         }

         boolean selected = this.itemSelected;
         boolean otherSelected = that.itemSelected;
         if (selected != otherSelected) {
            return false;
         } else {
            boolean listenerMissing;
            if (this.clickListener == null) {
               listenerMissing = true;
            } else {
               listenerMissing = false;
            }

            boolean otherListenerMissing = false;
            if (that.clickListener == null) {
               otherListenerMissing = true;
            }

            if (listenerMissing != otherListenerMissing) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource id to return.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the full span count makes each category take a whole row when the model is
      // placed in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final void handlePostBind(Object view, int position) {
      GalleryCategoryView categoryView = (GalleryCategoryView)view;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      categoryView.binding.label.setText(categoryView.title);
      boolean selected = categoryView.itemSelected;
      categoryView.binding.root.setSelected(selected);
      categoryView.setOnClickListener(categoryView.clickListener);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
      GalleryCategoryView categoryView = (GalleryCategoryView)view;
      // Throws if a setter ran after the model was added to the controller but before this bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      String title = this.title;
      int titleHash;
      if (title != null) {
         titleHash = title.hashCode();
      } else {
         titleHash = 0;
      }

      int selectedHash = this.itemSelected ? 1 : 0;
      // 28629151 is 31 to the fifth power, which mixes the base hash with the title hash. Example:
      // with base 0, a null title, selected true and a listener present, the result is
      // ((0·28629151 + 0)·31 + 1)·31 + 1 = 32. Larger values wrap on int overflow.
      result = (result * 28629151 + titleHash) * 31 + selectedHash;
      int listenerHash = 0;
      if (this.clickListener != null) {
         listenerHash = 1;
      }

      return result * 31 + listenerHash;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final String toString() {
      return "GalleryCategoryItemViewModel_{title_String=" + this.title + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
   }

   @Override
   public final void unbind(Object view) {
      ((GalleryCategoryView)view).setClickListener(null);
   }

   public final GalleryCategoryItemModel id(CharSequence id) {
      super.id(id);
      return this;
   }

   public final GalleryCategoryItemModel title(String title) {
      // Marks the title as supplied for the check in addTo. onMutation runs before the assignment,
      // so a disallowed change throws before the field is touched.
      requiredFields.set(0);
      onMutation();
      this.title = title;
      return this;
   }

   public final GalleryCategoryItemModel itemSelected(boolean itemSelected) {
      onMutation();
      this.itemSelected = itemSelected;
      return this;
   }

   public final GalleryCategoryItemModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
      onMutation();
      // Wraps the model-aware listener so it can serve as a view click listener; passing null
      // stores null.
      this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
      return this;
   }
}
