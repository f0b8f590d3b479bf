/*
 * Displays one image tile with a pro badge inflated from a layout, and holds fields for the
 * listener, the pro flag and the URL. CollectionItemModel.bind writes these fields and
 * CollectionItemModel.handlePostBind reads them. The setters only store values, so changes do not
 * appear on screen until the next post-bind. The constructor looks for the badge first and then
 * the image, and throws naming the first one that is missing.
 */
package melvovan.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.GraphicSubMenuBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemView extends ConstraintLayout {
    public final GraphicSubMenuBinding binding;
    public View.OnClickListener clickListener;
    public boolean requirePro;
    public String url;

    public CollectionItemView(Context context, AttributeSet attributeSet) {
        // The attribute set may be null; CollectionItemModel.buildView passes null.
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_collection_item_view, this);
        // missingId is updated before each lookup. If the badge is present but the image is not,
        // the message names R.id.image.
        int missingId = R.id.im_pro;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.im_pro);
        if (imageView != null) {
            missingId = R.id.image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image);
            if (shapeableImageView != null) {
                this.binding = new GraphicSubMenuBinding(this, imageView, shapeableImageView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getRequirePro() {
        return this.requirePro;
    }

    /**
     * The URL has no default, so calling this before setUrl throws rather than returning null.
     */
    public final String getUrl() {
        String url = this.url;
        if (url != null) {
            return url;
        }
        Intrinsics.throwUninitializedPropertyAccessException("url");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setRequirePro(boolean requirePro) {
        this.requirePro = requirePro;
    }

    public final void setUrl(String url) {
        // Null is rejected, which makes a non-null URL a precondition for binding.
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
