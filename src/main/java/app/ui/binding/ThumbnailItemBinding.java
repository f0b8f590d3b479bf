/*
 * One binding class serves several layouts. Each constructor stores four views in the same generic
 * fields and records an int kind, and the typed getters and getRoot cast those fields back
 * according to that kind. bind builds a kind 10 binding from a root by looking up a thumbnail
 * image, its background and a player view. Each getter casts without checking the kind, so callers
 * must use only the getters that match the kind the binding was built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.melvovan.customview.SearchView;

public final class ThumbnailItemBinding implements ViewBinding {
    // Tells which layout this binding was created for.
    public final int kind;

    public final View root;

    public final View background;

    public final View videoView;

    public final View thumbnailImage;
    public ThumbnailItemBinding(View root, View background, View videoView, View thumbnailImage, int kind) {
        this.kind = kind;
        this.root = root;
        this.background = background;
        this.videoView = videoView;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Fills the same fields as the first constructor, but videoView comes second and background
     * comes last; the caller still chooses the kind.
     */
    public ThumbnailItemBinding(View root, FrameLayout videoView, View thumbnailImage, ImageView background, int kind) {
        this.kind = kind;
        this.root = root;
        this.videoView = videoView;
        this.thumbnailImage = thumbnailImage;
        this.background = background;
    }

    public ThumbnailItemBinding(View background, ConstraintLayout root, LinearLayout thumbnailImage, LinearLayout videoView) {
        // These three constructors fix the kind at 12, 9 and 13. Only kind 9 gets a root that is
        // not a ConstraintLayout, and getRoot below relies on this.
        this.kind = 12;
        this.background = background;
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.videoView = videoView;
    }

    public ThumbnailItemBinding(LinearLayout thumbnailImage, EpoxyRecyclerView root, EpoxyRecyclerView background, SearchView videoView) {
        this.kind = 9;
        this.thumbnailImage = thumbnailImage;
        this.root = root;
        this.background = background;
        this.videoView = videoView;
    }

    public ThumbnailItemBinding(ConstraintLayout root, FrameLayout videoView, ImageView background, SuperEraseSwitchView thumbnailImage) {
        this.kind = 13;
        this.root = root;
        this.videoView = videoView;
        this.background = background;
        this.thumbnailImage = thumbnailImage;
    }

    public static ThumbnailItemBinding bind(View rootView) {
        // viewId tracks the lookup in progress and advances only after each child is found, so the
        // exception names the first missing child. For example, with the thumbnail and background
        // present but no videoView, the message carries the videoView resource name.
        int viewId = R.id.thumbnail;
        ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (thumbnailImage != null) {
            viewId = R.id.thumbnail_background;
            View background = ViewBindings.findChildViewById(rootView, R.id.thumbnail_background);
            if (background != null) {
                viewId = R.id.videoView;
                PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.videoView);
                if (videoView != null) {
                    // A plain View background makes this call resolve to the first constructor.
                    // background then holds the thumbnail_background view, videoView holds the
                    // PlayerView and thumbnailImage holds the ImageView. rootView must itself be a
                    // ConstraintLayout, or the cast throws.
                    return new ThumbnailItemBinding((ConstraintLayout) rootView, background, videoView, thumbnailImage, 10);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Kind 9, the insert sheet's stock page (passed as root). */
    public final EpoxyRecyclerView getRcvCollection() {
        // The cast succeeds only when root is an EpoxyRecyclerView, as it is for kind 9. On a kind
        // 10 binding built by bind, root is a ConstraintLayout and this cast throws
        // ClassCastException.
        return (EpoxyRecyclerView) this.root;
    }

    /** Kind 9 (passed as background). */
    public final EpoxyRecyclerView getRcvPhoto() {
        return (EpoxyRecyclerView) this.background;
    }

    /** Kind 9 (passed as videoView). */
    public final SearchView getSearchView() {
        // The cast holds for kind 9, whose constructor types videoView as SearchView; other kinds
        // store a different view here.
        return (SearchView) this.videoView;
    }

    /** Kind 2, the resize sheet (passed as background). */
    public final View getIvCancel() {
        return this.background;
    }

    /** Kind 2 (passed as videoView). */
    public final View getRcvOptions() {
        return this.videoView;
    }

    /**
     * Kind 9 returns its LinearLayout root (passed as thumbnailImage); every other kind returns
     * root cast to ConstraintLayout.
     */
    public final View getRoot() {
        View view;
        int i = this.kind;
        view = this.root;
        // Cases 13, 0, 2 and 3 return the same result as the default path. Only kind 9 differs,
        // because its root is an EpoxyRecyclerView and casting that to ConstraintLayout would
        // throw.
        switch (i) {
            case 13: {
                return (ConstraintLayout) view;
            }
            case 0: {
                return (ConstraintLayout) view;
            }
            case 2: {
                return (ConstraintLayout) view;
            }
            case 3: {
                return (ConstraintLayout) view;
            }
            case 9: {
                return this.thumbnailImage;
            }
        }
        return (ConstraintLayout) view;
    }
}
