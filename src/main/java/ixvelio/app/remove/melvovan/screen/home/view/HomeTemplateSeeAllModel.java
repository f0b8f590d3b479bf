/*
 * Epoxy model for the see-all tile. It builds a HomeTemplateSeeAllView in code, wrapping its width
 * and filling the height, and carries one click listener onto it. Bind pushes the listener when
 * there is no comparable previous model or when the listener's nullness changed, and unbind clears
 * it. Post-bind attaches a click handler to the view's root through ClickBinder. The listener's
 * identity never enters equals or hashCode; only whether it is null does.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import binding.HomeTemplateSeeAllBinding;

import app.restoration.CallbackAdapter;

import app.ui.ClickBinder;

public final class HomeTemplateSeeAllModel extends EpoxyModel implements GeneratedModel {
  public View.OnClickListener clickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // There are no required fields, so adding this model never throws for missing values.
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    HomeTemplateSeeAllView view = (HomeTemplateSeeAllView) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final Object object, int position) {
    HomeTemplateSeeAllView view = (HomeTemplateSeeAllView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The root click wiring is redone on every bind, after the listener has already been stored on
    // the view.
    HomeTemplateSeeAllBinding binding = view.binding;
    View root = binding.root;
    ClickBinder.bind(root, new CallbackAdapter(view, 12));
  }

  @Override
  public final void bind(final Object object, EpoxyModel previousModel) {
    HomeTemplateSeeAllView view = (HomeTemplateSeeAllView) object;
    if (!(previousModel instanceof HomeTemplateSeeAllModel)) {
      view.setClickListener(clickListener);
      return;
    }
    HomeTemplateSeeAllModel that = (HomeTemplateSeeAllModel) previousModel;
    // This is the same nullness rule as in equals, so replacing one non-null listener with another
    // leaves the earlier one on the view.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
  }

  @Override
  public final void bind(final Object object) {
    ((HomeTemplateSeeAllView) object).setClickListener(clickListener);
  }

  @Override
  public final void unbind(Object object) {
    ((HomeTemplateSeeAllView) object).setClickListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeTemplateSeeAllModel)) return false;
    if (!super.equals(o)) return false;
    HomeTemplateSeeAllModel that = (HomeTemplateSeeAllModel) o;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  /**
   * With a single field, the hash is the parent's hash times 31^5, plus 1 when a listener is set
   * and 0 otherwise.
   */
  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + (clickListener != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "HomeTemplateSeeAllItemViewModel_{"
        + "clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new HomeTemplateSeeAllView(parent.getContext());
    // -2 wide and -1 tall give WRAP_CONTENT width and MATCH_PARENT height, the reverse of the
    // other item models.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every span of a grid row.
    return totalSpanCount;
  }
}
