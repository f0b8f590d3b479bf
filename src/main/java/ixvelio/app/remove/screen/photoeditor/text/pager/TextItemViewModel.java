/*
 * An Epoxy model for one text-style cell. The controller sets the required style and an optional
 * click listener through chained setters, which record what was assigned and guard against changes
 * once the model is added. addTo then rejects a model that has no style. Binding builds a
 * TextItemView in code and copies the style and listener into it, and handlePostBind applies the
 * style to the label and attaches the listener. Equality and hashing cover the style and whether a
 * listener exists, and that decides what a diffing rebind updates.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import textstyle.TextStyleHelper;

public final class TextItemViewModel
    extends EpoxyModel<TextItemView> implements GeneratedModel<TextItemView> {
  public TextStyleBuilder item_TextStyleBuilder;
  public WrappedEpoxyModelClickListener clickListener_OnClickListener = null;

  /**
   * Bit 0 records that item(...) was called, and addTo checks it.
   */
  public final BitSet assignedProperties = new BitSet(2);

  @Override
  public View buildView(ViewGroup parent) {
    View v = new TextItemView(parent.getContext());
    // The cell fills the parent's width and wraps its content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TextItemView boundObject, final int position) {
    // Fails if any property changed after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the model is already added, so a missing style throws from inside the
    // controller's model build.
    if (!assignedProperties.get(0)) {
      throw new IllegalStateException("A value is required for setItem");
    }
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (item_TextStyleBuilder != null ? item_TextStyleBuilder.hashCode() : 0);
    // A listener counts only by being present, so a new listener instance alone does not make the
    // model differ.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    TextItemViewModel that = (TextItemViewModel) o;

    if (item_TextStyleBuilder != null ? !item_TextStyleBuilder.equals(that.item_TextStyleBuilder) : that.item_TextStyleBuilder != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(TextItemView object) {
    object.setClickListener(clickListener_OnClickListener);
    object.setItem(item_TextStyleBuilder);
  }

  /**
   * A diff-aware rebind. When the previous model is this type, it sets the listener only if its
   * presence changed and the style only if it is unequal; otherwise it sets both.
   */
  @Override
  public void bind(TextItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TextItemViewModel)) {
      object.setClickListener((WrappedEpoxyModelClickListener) clickListener_OnClickListener);
      object.setItem(item_TextStyleBuilder);
      return;
    }

    TextItemViewModel that = (TextItemViewModel) previousModel;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener((WrappedEpoxyModelClickListener) clickListener_OnClickListener);
    }
    if (item_TextStyleBuilder != null ? !item_TextStyleBuilder.equals(that.item_TextStyleBuilder) : that.item_TextStyleBuilder != null) {
      object.setItem(item_TextStyleBuilder);
    }
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void handlePostBind(final TextItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so getItem already has a value. The style is applied on every bind,
    // including partial rebinds that skipped setItem.
    TextView text = object.binding.label;
    TextStyleHelper.apply(text, object.getItem());
    // The stored listener goes on the whole cell, so a tap anywhere on it fires; a null listener
    // removes click handling.
    object.setOnClickListener(object.clickListener);
  }

  @Override
  public EpoxyModel<TextItemView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(TextItemView object) {
    // Clears only the stored field; the view's own OnClickListener is assigned from it only in
    // handlePostBind.
    object.setClickListener((WrappedEpoxyModelClickListener) null);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // The cell always takes the full span count it is offered, so in a grid it fills a whole row.
    return spanCount;
  }

  @Override
  public String toString() {
    return "TextItemViewModel_{"
        + "item_TextStyleBuilder=" + item_TextStyleBuilder
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  public TextItemViewModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /** Sets the style the cell shows; required before the model is added. */
  public TextItemViewModel item(TextStyleBuilder item) {
    // Marks the required style as set. onMutation fails if the model was already added.
    assignedProperties.set(0);
    onMutation();
    this.item_TextStyleBuilder = item;
    return this;
  }

  public TextItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener<TextItemViewModel, TextItemView> clickListener) {
    onMutation();
    // A non-null listener is wrapped in Epoxy's click wrapper; null clears the stored listener.
    this.clickListener_OnClickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
    return this;
  }

  public TextItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }
}
