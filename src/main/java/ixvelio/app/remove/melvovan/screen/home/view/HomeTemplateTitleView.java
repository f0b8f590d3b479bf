/*
 * ConstraintLayout for a section header that inflates its layout, binds the more icon, title and
 * badge children, and holds the header state as plain fields. Its setters only store values and
 * trigger no redraw. The title model's post-bind reads title, hasMore, badge, the click listener
 * and loadMore from here and applies them to the bound children.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ThumbnailItemBinding;

import ixvelio.app.remove.R;

public final class HomeTemplateTitleView extends ConstraintLayout {
    /**
     * Read back by the model's post-bind; false hides the more icon.
     */
    public boolean hasMore;
    /**
     * Null or blank hides the badge icon; it starts null, so the badge stays hidden until one is
     * set.
     */
    public String badge;
    public View.OnClickListener clickListener;
    public kotlin.jvm.functions.Function0 loadMore;
    /**
     * Assigned only when all three children are found; otherwise the constructor throws first.
     */
    public final ThumbnailItemBinding binding;
    public String title;
    public String count;

    public HomeTemplateTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_template_title_view, this);
        // missingId tracks the child being looked up, so the exception names the first absent one:
        // iv_more, then title, then tv_badge.
        int missingId = R.id.iv_more;
        ImageView moreIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.iv_more);
        if (moreIcon != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.title);
            if (titleView != null) {
                missingId = R.id.tv_badge;
                ImageView badgeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tv_badge);
                if (badgeView != null) {
                    this.binding = new ThumbnailItemBinding(this, moreIcon, titleView, badgeView, 11);
                    // title and count start empty rather than null, so code that reads them before
                    // any set gets "" back.
                    this.title = "";
                    this.count = "";
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final String getBadge() {
        return this.badge;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getCount() {
        return this.count;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final kotlin.jvm.functions.Function0 getLoadMore() {
        return this.loadMore;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The stored callback is invoked by the model's post-bind each time this view is bound.
     */
    public final void setLoadMore(kotlin.jvm.functions.Function0 loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Only stores the value; the title text changes when the model's post-bind runs.
     */
    public final void setTitle(String title) {
        this.title = title;
    }
}
