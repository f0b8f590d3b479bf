/*
 * Epoxy model for one category cell. It holds a title, a selected flag and an optional click
 * listener, builds a CategoryItemView in code, and hands its fields to that view when Epoxy binds
 * it. Each builder setter first runs Epoxy's mutation check, and title() also marks the title as
 * required, so addTo refuses a model whose title was never set. bind only stores values on the
 * view, and handlePostBind then writes them into the label, the root's selected state and the
 * view's click handler.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.TextItemBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public final class CategoryItemModel extends EpoxyModel implements GeneratedModel {

    public String title;
    /**
     * Bit 0 records that title() was called, even with null; addTo reads it.
     */
    public final BitSet requiredFlags = new BitSet(3);
    public boolean itemSelected = false;
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is added: calling title(null) still passes, while never
        // calling title() throws here.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Clears the listener so a recycled view does not keep a callback from a model that no longer
     * owns it.
     */
    @Override
    public void unbind(Object object) {
        ((CategoryItemView) object).setClickListener(null);
    }

    /**
     * Only stores the values on the view; handlePostBind is what writes them into the label,
     * selected state and click handler.
     */
    @Override
    public void bind(Object object) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        categoryItemView.setClickListener(clickListener);
        categoryItemView.setItemSelected(itemSelected);
        categoryItemView.setTitle(title);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        // With no earlier model of this type to diff against, every value is pushed as in the
        // plain bind.
        if (!(previousModel instanceof CategoryItemModel)) {
            categoryItemView.setClickListener(clickListener);
            categoryItemView.setItemSelected(itemSelected);
            categoryItemView.setTitle(title);
            return;
        }
        CategoryItemModel categoryCat = (CategoryItemModel) previousModel;

        // Listeners are compared only by null-ness, so replacing one non-null listener with
        // another leaves the view's listener untouched.
        if ((clickListener == null) != (categoryCat.clickListener == null)) {
            categoryItemView.setClickListener(clickListener);
        }

        if (itemSelected != categoryCat.itemSelected) {
            categoryItemView.setItemSelected(itemSelected);
        }

        // Null-safe title comparison: old "Fonts" and new "Fonts" skip the setter, while old
        // "Fonts" and new "Shapes" call it.
        if (title != null) {
            if (!title.equals(categoryCat.title)) {
                categoryItemView.setTitle(title);
                return;
            }
            return;
        }
        if (categoryCat.title != null) {
            categoryItemView.setTitle(title);
        }
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count, so the cell
        // fills a whole grid row.
        return i;
    }

    @Override
    public void handlePostBind(Object object, int i) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        // Epoxy checks that the model still matches its state when it was added, and throws with
        // this message if a setter ran during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        TextItemBinding binding = categoryItemView.binding;
        // Applies the values stored by bind; without this step the label, selection and clicks
        // would not follow the model.
        binding.label.setText(categoryItemView.title);


        binding.root.setSelected(categoryItemView.itemSelected);

        categoryItemView.setOnClickListener(categoryItemView.clickListener);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public View buildView(ViewGroup parent) {
        CategoryItemView categoryItemView = new CategoryItemView(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        categoryItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return categoryItemView;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CategoryItemModel categoryItemViewModel = (CategoryItemModel) obj;

        if (title != null) {
            if (!title.equals(categoryItemViewModel.title)) {
                return false;
            }
        } else if (categoryItemViewModel.title != null) {
            return false;
        }

        if (itemSelected != categoryItemViewModel.itemSelected) {
            return false;
        }
        // The same presence-only listener rule as the diffing bind, which keeps equals consistent
        // with hashCode.
        return (clickListener == null) == (categoryItemViewModel.clickListener == null);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        int hashCode2 = title != null ? title.hashCode() : 0;

        // Example: selected true and no listener give ((h + t) * 31 + 1) * 31 + 0, where h is the
        // scaled super hash and t the title hash.
        return ((((hashCode + hashCode2) * 31) + (itemSelected ? 1 : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "TemplateCategoryItemViewModel_{title_String=" + title + ", itemSelected_Boolean=" + itemSelected + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    @Override
    public CategoryItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public CategoryItemModel title(String title) {
        requiredFlags.set(0);
        // Runs Epoxy's mutation check before the field changes, as the other setters do.
        onMutation();
        this.title = title;
        return this;
    }

    public CategoryItemModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public CategoryItemModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
        onMutation();
        // The Epoxy listener is wrapped so the view can use it as a plain click listener; null
        // stays null, which clears clicks on the next bind.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
