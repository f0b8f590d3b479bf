/*
 * Epoxy model for a spacer row with no props: buildView creates a Space8dpView, inflates the
 * space_8dp layout into it and gives it wrap-content size. Binding and unbinding do nothing. For
 * diffing, two instances can differ only in what the base EpoxyModel compares, such as the id.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

/**
 * A Space to add 8dp to a list.
 */
public final class Space8dpModel
    extends EpoxyModel<Space8dpView>
    implements GeneratedModel<Space8dpView> {

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The spacer takes the full row of a grid.
    return totalSpanCount;
  }

  @Override
  public final void handlePreBind(
      final EpoxyViewHolder eh, final Space8dpView view, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final Space8dpView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // There are no required props, so adding only runs the debug validation.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(Space8dpView view) {
  }

  @Override
  public final void bind(Space8dpView view, EpoxyModel<?> previousModel) {
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final Context context = parent.getContext();
    Space8dpView space8dpView = new Space8dpView(context, null);
    // The new view is passed as the parent, so the layout's contents are attached as its children.
    LayoutInflater.from(context).inflate(R.layout.space_8dp, space8dpView);
    space8dpView.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return space8dpView;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel<Space8dpView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Space8dpModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no props, equality rests entirely on the base check above.
    return true;
  }

  @Override
  public final String toString() {
    return "Space8dpModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final void unbind(Space8dpView view) {
  }
}
