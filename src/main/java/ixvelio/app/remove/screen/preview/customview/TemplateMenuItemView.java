/*
 * Shows one template thumbnail in the preview menu, with a selection overlay and a pro badge.
 * Template, click listener and selected flag are stored by plain setters and only reach the screen
 * when refresh runs. refresh reattaches the listener, disposes any pending thumbnail load, starts
 * a new Coil load and updates the overlay and badge. A template with a non-blank optimized
 * thumbnail URL is loaded directly; otherwise HomeTemplateUtils supplies a URI for a width-sized
 * thumbnail and the load starts in its callback.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.FrameItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.home.view.HomeTemplateUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import androidx.viewbinding.ViewBindings;

public class TemplateMenuItemView extends FrameLayout {
    /**
     * Holds the badge, the selection overlay and the thumbnail image found in the constructor.
     */
    public final FrameItemBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    /**
     * The last enqueued thumbnail load, kept so the next refresh can dispose it before an earlier
     * result lands in a reused view.
     */
    public coil.request.Disposable thumbnailRequest;
    public Template template;

    /**
     * i always holds the id being looked up, so a missing child produces an exception naming that
     * exact resource; preview_with_thumbnail is only checked for presence and is not kept in the
     * binding.
     */
    public TemplateMenuItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.template_menu_item_view, this);
        int i = R.id.ic_pro;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_pro);
        if (imageView != null) {
            i = R.id.preview_with_thumbnail;
            if (((MaterialCardView) ViewBindings.findChildViewById(this, R.id.preview_with_thumbnail)) != null) {
                i = R.id.selected_overlay;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.selected_overlay);
                if (frameLayout != null) {
                    i = R.id.view_thumbnail;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.view_thumbnail);
                    if (imageView2 != null) {
                        this.binding = new FrameItemBinding(this, imageView, frameLayout, imageView2);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final void refresh() {
        setOnClickListener(this.clickListener);
        String optimizeThumbnailUrl = getTemplate().getOptimizeThumbnailUrl();
        // Given an ErrorResult it swaps in the placeholder drawable; any other result leaves the
        // loaded image as it is.
        kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> dispatchLambda = (request, result) -> {
            if (result instanceof coil.request.ErrorResult) binding.icon.setImageResource(R.drawable.ic_anime_placeholder);
            return kotlin.Unit.INSTANCE;
        };
        coil.request.Disposable disposable = this.thumbnailRequest;
        // Disposing first stops a slower earlier load from replacing the thumbnail of the template
        // now shown.
        if (disposable != null) {
            disposable.dispose();
        }
        FrameItemBinding frameItemBinding = this.binding;
        // Null or blank optimized URLs fall back to HomeTemplateUtils.
        if (optimizeThumbnailUrl == null || kotlin.text.StringsKt.isBlank(optimizeThumbnailUrl)) {
            Integer valueOf = Integer.valueOf(getWidth());
            // Before layout the width is 0, so half the screen width is used; e.g. on a
            // 1080-pixel-wide screen the requested width is 540.
            if (valueOf.intValue() <= 0) {
                valueOf = null;
            }
            HomeTemplateUtils.loadThumbnail(this, getTemplate(), valueOf != null ? valueOf.intValue() : Resources.getSystem().getDisplayMetrics().widthPixels / 2, uri -> {
                // The request is kept for the next refresh.
                this.thumbnailRequest = coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext()).data(uri).target(binding.icon).listener(new ImageRequestCallback(dispatchLambda, 0)).build());
                return kotlin.Unit.INSTANCE;
            });
        } else {
            ImageView imageView = (ImageView) frameItemBinding.icon;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewThumbnail");
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(optimizeThumbnailUrl);
            requestBuilder.target(imageView);
            // Both classId values in ImageRequestCallback behave the same.
            requestBuilder.listener(new ImageRequestCallback(dispatchLambda, 1));
            this.thumbnailRequest = imageLoader.enqueue(requestBuilder.build());
        }
        FrameLayout frameLayout = (FrameLayout) frameItemBinding.container;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "selectedOverlay");
        // 0 is VISIBLE and 8 is GONE, so an unselected item shows no overlay and takes no space
        // for it.
        frameLayout.setVisibility(this.itemSelected ? 0 : 8);
        ImageView imageView2 = (ImageView) frameItemBinding.preview;
        Intrinsics.checkNotNullExpressionValue(imageView2, "icPro");
        imageView2.setVisibility(AppUtils.orFalse(getTemplate().getRequiredPro()) ? 0 : 8);
    }

    public final FrameItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException until setTemplate has been called, so refresh
     * needs a template first.
     */
    public final Template getTemplate() {
        Template template = this.template;
        if (template != null) {
            return template;
        }
        Intrinsics.throwUninitializedPropertyAccessException("template");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Only stores the flag; the overlay changes on the next refresh.
     */
    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setTemplate(Template template) {
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.template = template;
    }
}
