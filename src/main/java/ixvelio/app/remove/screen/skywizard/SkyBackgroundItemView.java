/*
 * Card view showing one sky background choice: a thumbnail, its name, a selected marker, a filter
 * icon and a spinning loading icon. The setters only store values, and nothing on screen changes
 * until updateUi reads every stored value and applies it to the child views. The constructor
 * inflates the layout into the card and checks that each required child exists before binding, so
 * a layout missing one fails at once with that view's resource name.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.databinding.SkyBackgroundItemViewBinding;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Lazy;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class SkyBackgroundItemView extends CardView {

    /**
     * Holds the five child views looked up in the constructor; it is assigned only after every
     * lookup has succeeded.
     */
    public final SkyBackgroundItemViewBinding views;

    /**
     * The rotate animation is built on first use and then reused, so repeated updateUi calls while
     * loading restart one shared instance.
     */
    public final Lazy loadingAnimationLazy;

    /**
     * Stays null until setPhotoBackground is called; getPhotoBackground throws if it is read
     * earlier, so updateUi must come after a set.
     */
    public PhotoBackground photoBackground;
    public View.OnClickListener clickListener;
    public boolean loading;
    public boolean itemSelected;

    public SkyBackgroundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this card as the root attaches the layout's children directly to it,
        // which is why each lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // Each lookup records its id first, so a failed lookup reports the missing view.
        int missingId = R.id.filter;
        ImageView filterView = (ImageView) ViewBindings.findChildViewById(this, R.id.filter);
        if (filterView != null) {
            missingId = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
            if (imageView != null) {
                missingId = R.id.loading;
                ImageView loadingView = (ImageView) ViewBindings.findChildViewById(this, R.id.loading);
                if (loadingView != null) {
                    missingId = R.id.selected_view;
                    View selectedView = ViewBindings.findChildViewById(this, R.id.selected_view);
                    if (selectedView != null) {
                        missingId = R.id.title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                        if (titleView != null) {
                            // Reached only when all five lookups returned a view.
                            this.views = SkyBackgroundItemViewBinding.bind(this);
                            this.loadingAnimationLazy = kotlin.LazyKt.lazy(SkyBackgroundItemView::newLoadingAnimation);
                            // Both values come from dimension resources converted to whole pixel
                            // sizes.
                            setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the first missing id.
        // For example, if filter exists but image_view does not, the message names image_view.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final RotateAnimation getLoadingAnimation() {
        return (RotateAnimation) loadingAnimationLazy.getValue();
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final PhotoBackground getPhotoBackground() {
        PhotoBackground photoBackground = this.photoBackground;
        if (photoBackground != null) {
            return photoBackground;
        }
        // The helper always throws Kotlin's uninitialized-property exception; the throw that
        // follows is never reached and only ends the method without a return value.
        Intrinsics.throwUninitializedPropertyAccessException("photoBackground");
        throw null;
    }

    /**
     * Like the other setters it only stores the value; call updateUi afterwards to show it.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setLoading(boolean z) {
        this.loading = z;
    }

    public final void setPhotoBackground(PhotoBackground photoBackground) {
        Intrinsics.checkNotNullParameter(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    /**
     * Requires photoBackground to be set. Every call reapplies all stored values, so it can be
     * called after any number of setter calls.
     */
    public final void updateUi() {
        SkyBackgroundItemViewBinding clothItemBinding = this.views;
        ShapeableImageView shapeableImageView = (ShapeableImageView) clothItemBinding.imageView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageView");
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        // Coil loads the thumbnail asynchronously through the shared image loader; enqueue returns
        // without waiting, and the image appears in the view when the load finishes.
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(shapeableImageView);
        imageLoader.enqueue(requestBuilder.build());
        TextView textView = (TextView) clothItemBinding.title;
        textView.setText(getPhotoBackground().getName());
        // The title's selected state follows itemSelected, so selector-based text styles can react
        // to it.
        textView.setSelected(this.itemSelected);
        View view = (View) clothItemBinding.selectedView;
        Intrinsics.checkNotNullExpressionValue(view, "selectedView");
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(this.itemSelected ? 0 : 8);
        ImageView imageView = (ImageView) clothItemBinding.filter;
        Intrinsics.checkNotNullExpressionValue(imageView, "filter");
        // The filter icon shows only when the item is selected and not loading. For example,
        // selected with loading true hides it and the spinner shows instead.
        imageView.setVisibility((!this.itemSelected || this.loading) ? 8 : 0);
        ImageView imageView2 = (ImageView) clothItemBinding.loading;
        Intrinsics.checkNotNullExpressionValue(imageView2, "loading");
        imageView2.setVisibility(this.loading ? 0 : 8);
        // Clearing the animation when loading is false stops a spinner left running by an earlier
        // update of a reused view.
        if (this.loading) {
            imageView2.startAnimation(getLoadingAnimation());
        } else {
            imageView2.clearAnimation();
        }
        // The listener is reapplied on each update, so a null listener removes the previous one.
        setOnClickListener(this.clickListener);
    }

    /** A full turn a second while loading. */
    private static RotateAnimation newLoadingAnimation() {
        // Both pivots are 0.5 relative to the view itself, so the icon turns about its centre;
        // INFINITE keeps it turning until clearAnimation is called.
        RotateAnimation animation = new RotateAnimation(0f, 360f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(android.view.animation.Animation.INFINITE);
        return animation;
    }
}
