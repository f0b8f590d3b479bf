/*
 * Epoxy model that carries one template, its grid column string and two callbacks into a
 * ThumbnailPreview552x686 view, which it builds in code at full width and wrapped height. Adding
 * it to a controller fails unless the item and gridCol flags are set. Binding then copies the
 * fields onto the view, either all at once or only those that changed against the previous model,
 * and post-bind asks the view to bind itself. Equality and hashing compare the item and grid
 * column by value, but the callbacks only by whether they are null.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.melvovan.data.template.Template;

public final class HomeTemplateRatioItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 stands for item and bit 1 for gridCol, as the checks in addTo read them.
   */
  public final BitSet setFlags = new BitSet(4);
  public Template item;
  public String gridCol;
  public View.OnClickListener clickListener = null;
  public kotlin.jvm.functions.Function0 loadMore = null;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This runs after the controller has taken the model, so a missing gridCol or item aborts the
    // whole model build with this exception; gridCol is checked first.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setGridCol");
    }
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setItem");
    }
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    ThumbnailPreview552x686 view = (ThumbnailPreview552x686) object;
    // Compares the model with its state at the time it was added, and reports any mutation in
    // between with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final Object object, int position) {
    HomeTemplateItemView view = (ThumbnailPreview552x686) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every setter has been called, so the view binds with the full new state already
    // stored.
    view.bind();
  }

  @Override
  public final void bind(final Object object, EpoxyModel previousModel) {
    HomeTemplateItemView view = (ThumbnailPreview552x686) object;
    // A previous model of another type gives nothing to diff against, so every property is pushed.
    if (!(previousModel instanceof HomeTemplateRatioItemModel)) {
      view.setClickListener(clickListener);
      view.setGridCol(gridCol);
      view.setLoadMore(loadMore);
      view.setItem(item);
      return;
    }
    HomeTemplateRatioItemModel that = (HomeTemplateRatioItemModel) previousModel;
    // Listeners are diffed by nullness only, as in equals, so a new non-null listener that
    // replaces an old non-null one is not pushed here.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (this.gridCol != null ? !this.gridCol.equals(that.gridCol) : that.gridCol != null) {
      view.setGridCol(gridCol);
    }
    if ((this.loadMore == null) != (that.loadMore == null)) {
      view.setLoadMore(loadMore);
    }
    // Item and gridCol use equals, so an equal but distinct Template instance causes no setItem
    // call.
    if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
      view.setItem(item);
    }
  }

  @Override
  public final void bind(final Object object) {
    HomeTemplateItemView view = (ThumbnailPreview552x686) object;
    view.setClickListener(clickListener);
    view.setGridCol(gridCol);
    view.setLoadMore(loadMore);
    view.setItem(item);
  }

  @Override
  public final void unbind(Object object) {
    HomeTemplateItemView view = (ThumbnailPreview552x686) object;
    // Only the callbacks are cleared; item and gridCol stay on the view until the next bind
    // overwrites them.
    view.setClickListener(null);
    view.setLoadMore(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeTemplateRatioItemModel)) return false;
    if (!super.equals(o)) return false;
    HomeTemplateRatioItemModel that = (HomeTemplateRatioItemModel) o;
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (gridCol != null ? !gridCol.equals(that.gridCol) : that.gridCol != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((loadMore == null) != (that.loadMore == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (item != null ? item.hashCode() : 0);
    result = 31 * result + (gridCol != null ? gridCol.hashCode() : 0);
    // Listeners add only 1 or 0, so two models whose listeners differ only by instance get the
    // same hash and compare equal.
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (loadMore != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HomeTemplateItemViewRatio552_686Model_{"
        + "item_Template=" + item
        + ", gridCol_String=" + gridCol
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    View view = new ThumbnailPreview552x686(context, null);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
    // content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes all spans, so in a grid each item fills a whole row.
    return totalSpanCount;
  }
}
