/*
 * Describes one TemplateMenuItemView as an Epoxy model built in code. Its three attributes,
 * template, itemSelected and clickListener, are set through chained setters that mark a bit and
 * call onMutation, and addTo rejects a model without a template. The bind methods only copy values
 * into the view's fields, and handlePostBind then calls refresh so the thumbnail load, overlay and
 * badge are updated once, after every value is in place. equals and hashCode treat the listener
 * only by whether it is null.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.melvovan.data.template.Template;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateMenuItemViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records template, bit 1 itemSelected and bit 2 clickListener; only bit 0 is checked,
     * in addTo.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public Template template;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs after the model has been added, so a missing template fails during the
        // controller's model build.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTemplate");
        }
    }

    @Override
    public final void bind(Object obj) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        templateMenuItemView.setTemplate(this.template);
        templateMenuItemView.setClickListener(this.clickListener);
        templateMenuItemView.setItemSelected(this.itemSelected);
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        if (!(epoxyModel instanceof TemplateMenuItemViewModel)) {
            templateMenuItemView.setTemplate(this.template);
            templateMenuItemView.setClickListener(this.clickListener);
            templateMenuItemView.setItemSelected(this.itemSelected);
            return;
        }
        TemplateMenuItemViewModel templateMenuItemViewModel = (TemplateMenuItemViewModel) epoxyModel;
        Template template = this.template;
        if (template == null) {
            if (templateMenuItemViewModel.template != null) {
                templateMenuItemView.setTemplate(null);
            }
        } else if (!template.equals(templateMenuItemViewModel.template)) {
            templateMenuItemView.setTemplate(this.template);
        }
        // Swapping one non-null listener for another is not applied here, matching equals, which
        // compares only null-ness.
        if ((this.clickListener == null) != (templateMenuItemViewModel.clickListener == null)) {
            templateMenuItemView.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != templateMenuItemViewModel.itemSelected) {
            templateMenuItemView.setItemSelected(z);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // The view is built with no attribute set, and -2 below makes it WRAP_CONTENT in both
        // directions.
        TemplateMenuItemView templateMenuItemView = new TemplateMenuItemView(context, null);
        templateMenuItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return templateMenuItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplateMenuItemViewModel) || !super.equals(obj)) {
            return false;
        }
        TemplateMenuItemViewModel templateMenuItemViewModel = (TemplateMenuItemViewModel) obj;
        templateMenuItemViewModel.getClass();
        Template template = this.template;
        if (template == null ? templateMenuItemViewModel.template != null : !template.equals(templateMenuItemViewModel.template)) {
            return false;
        }
        if (this.itemSelected != templateMenuItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (templateMenuItemViewModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so each item fills a whole row in a grid layout.
        return i;
    }

    @Override
    public final int getViewType() {
        // A fixed view type of 0 is used because there is no layout resource to derive one from.
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after every bind, even when the diffing bind changed nothing, so each bind disposes
        // and restarts the thumbnail load.
        templateMenuItemView.refresh();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        // Throws if the model changed between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        int m2 = super.hashCode() * 28629151;
        Template template = this.template;
        // Uses the same fields equals compares, with the flag and the listener each counted as 1
        // or 0, so equal models hash equally.
        return ((((m2 + (template != null ? template.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TemplateMenuItemViewModel_{template_Template=" + this.template + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clears the listener stored in the view, so a later refresh attaches none unless a new model
     * binds one.
     */
    @Override
    public final void unbind(Object obj) {
        ((TemplateMenuItemView) obj).setClickListener(null);
    }

    @Override
    public final TemplateMenuItemViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the field changes, so Epoxy can reject edits to a model that was
     * already added to a controller.
     */
    public final TemplateMenuItemViewModel template(Template template) {
        this.assignedAttributes.set(0);
        onMutation();
        this.template = template;
        return this;
    }

    public final TemplateMenuItemViewModel itemSelected(boolean itemSelected) {
        this.assignedAttributes.set(1);
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final TemplateMenuItemViewModel clickListener(View.OnClickListener clickListener) {
        this.assignedAttributes.set(2);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
