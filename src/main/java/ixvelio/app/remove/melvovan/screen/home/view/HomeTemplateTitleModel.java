/*
 * Epoxy model for a section header. It builds a HomeTemplateTitleView in code and moves title,
 * count, the more flag, badge and two callbacks onto it. Bind only stores values in the view's
 * fields, either all of them through applyState or just those that differ from the previous model.
 * Post-bind then reads those fields back to set the title text, show or hide the more and badge
 * icons, pick the badge drawable, attach click actions and call loadMore. Post-bind must therefore
 * run after bind; the view's setters alone change nothing on screen.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.ui.binding.ThumbnailItemBinding;

import app.ui.ClickBinder;

import ixvelio.app.remove.R;

public final class HomeTemplateTitleModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 marks title and bit 1 marks count as provided, the two values addTo requires; the other
   * four fields have defaults.
   */
  public final BitSet setFlags = new BitSet(6);
  public String title;
  public String count;
  public boolean hasMore = false;
  public String badge = null;
  public View.OnClickListener clickListener = null;
  public kotlin.jvm.functions.Function0 loadMore = null;

  /**
   * Pushes all six values unconditionally, and is used when there is no previous model of this
   * type to diff against.
   */
  public final void applyState(final HomeTemplateTitleView object) {
    object.setClickListener(clickListener);
    object.setHasMore(hasMore);
    object.setTitle(title);
    object.setLoadMore(loadMore);
    object.setCount(count);
    object.setBadge(badge);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the controller has taken the model, so a header without a title or count fails
    // the build.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setCount");
    }
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    HomeTemplateTitleView view = (HomeTemplateTitleView) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final Object object, int position) {
    HomeTemplateTitleView view = (HomeTemplateTitleView) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Reads from the view's fields, which bind filled just before, not from this model;
    // binding.videoView is the TextView that shows the title.
    ThumbnailItemBinding binding = view.binding;
    ((TextView) binding.videoView).setText(view.title);
    View moreIcon = (ImageView) binding.background;
    // 0 is VISIBLE and 8 is GONE, so the more icon takes no space when hasMore is false.
    moreIcon.setVisibility(view.hasMore ? 0 : 8);
    ImageView badgeIcon = (ImageView) binding.thumbnailImage;
    String currentBadge = view.badge;
    // the badge icon is shown only for a non-blank badge
    badgeIcon.setVisibility(currentBadge != null && !kotlin.text.StringsKt.isBlank(currentBadge) ? 0 : 8);
    // Matching is exact: "Hot" and "hot" pick the same drawable, but "HOT" or any other non-blank
    // value sets none and leaves the icon visible with whatever image it already had.
    final String it = view.badge;
    if (it != null) {
      switch (it) {
        case "Hot":
          badgeIcon.setImageResource(R.drawable.badge_hot);
          break;
        case "New":
          badgeIcon.setImageResource(R.drawable.badge_new);
          break;
        case "hot":
          badgeIcon.setImageResource(R.drawable.badge_hot);
          break;
        case "new":
          badgeIcon.setImageResource(R.drawable.badge_new);
          break;
        default:
          break;
      }
    }
    // Clicks on the more icon and on the title go through separate actions, built with 0 and 1,
    // that each hold this view.
    ClickBinder.bind(moreIcon, new TitleViewClickAction(view, 0));
    TextView titleView = (TextView) binding.videoView;
    ClickBinder.bind(titleView, new TitleViewClickAction(view, 1));
    // loadMore is invoked on every post-bind, so each rebind of this header calls it again.
    kotlin.jvm.functions.Function0 l = view.loadMore;
    if (l != null) {
      l.invoke();
    }
  }

  @Override
  public final void bind(final Object object, EpoxyModel previousModel) {
    HomeTemplateTitleView view = (HomeTemplateTitleView) object;
    if (!(previousModel instanceof HomeTemplateTitleModel)) {
      applyState(view);
      return;
    }
    HomeTemplateTitleModel that = (HomeTemplateTitleModel) previousModel;
    // Callbacks are diffed by nullness only, as in equals, so one non-null listener replacing
    // another is not pushed.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (this.hasMore != that.hasMore) {
      view.setHasMore(hasMore);
    }
    // Value fields use equals: title "A" followed by "A" skips setTitle, while "A" followed by "B"
    // calls it.
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      view.setTitle(title);
    }
    if ((this.loadMore == null) != (that.loadMore == null)) {
      view.setLoadMore(loadMore);
    }
    if (this.count != null ? !this.count.equals(that.count) : that.count != null) {
      view.setCount(count);
    }
    if (this.badge != null ? !this.badge.equals(that.badge) : that.badge != null) {
      view.setBadge(badge);
    }
  }

  @Override
  public final void bind(final Object object) {
    applyState((HomeTemplateTitleView) object);
  }

  @Override
  public final void unbind(Object object) {
    HomeTemplateTitleView view = (HomeTemplateTitleView) object;
    // Clears only the callbacks; text, flags and badge stay on the view for the next bind to
    // overwrite.
    view.setClickListener(null);
    view.setLoadMore(null);
  }

  /**
   * Strings and hasMore are compared by value, and the two callbacks only by whether they are
   * null.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeTemplateTitleModel)) return false;
    if (!super.equals(o)) return false;
    HomeTemplateTitleModel that = (HomeTemplateTitleModel) o;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (count != null ? !count.equals(that.count) : that.count != null) return false;
    if (hasMore != that.hasMore) return false;
    if (badge != null ? !badge.equals(that.badge) : that.badge != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((loadMore == null) != (that.loadMore == null)) return false;
    return true;
  }

  /**
   * hasMore adds 1 when true and 0 when false, and each callback adds 1 or 0 by nullness, each
   * step scaled by 31.
   */
  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (title != null ? title.hashCode() : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (hasMore ? 1 : 0);
    result = 31 * result + (badge != null ? badge.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (loadMore != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HomeTemplateTitleItemViewModel_{"
        + "title_String=" + title
        + ", count_String=" + count
        + ", hasMore_Boolean=" + hasMore
        + ", badge_String=" + badge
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
    Context _ctx = parent.getContext();
    View _v = new HomeTemplateTitleView(_ctx, null);
    // Full width, with the height taken from the content.
    _v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return _v;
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
    // Spans the whole row in a grid.
    return totalSpanCount;
  }
}
