/*
 * Constraint-layout cell view for a template. The constructor inflates its layout, looks up the
 * container, title and thumbnail views and wraps them in a binding, and fails early if any of them
 * is missing. It also keeps the item, a click listener and a 32 dp thumbnail size in pixels.
 * Reading the item before setItem has run throws.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ThumbnailItemBinding;

import app.media.PrefsKt;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.template.Template;

import kotlin.jvm.internal.Intrinsics;

public final class WhiteTemplateListItemView extends ConstraintLayout {

    public Template item;
    public final int thumbnailSizePx;
    public final ThumbnailItemBinding binding;
    public View.OnClickListener clickListener;


    public WhiteTemplateListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.template_list_white_item_view, this);
        // i holds the ID being looked up, so the exception below names the first missing view;
        // with the container present but no title, i ends as R.id.title.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.container);
        if (frameLayout != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
            if (textView != null) {
                i = R.id.view_thumbnail;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.view_thumbnail);
                if (imageView != null) {
                    this.binding = new ThumbnailItemBinding(this, frameLayout, textView, imageView, 17);
                    // 32 dp, converted to pixels by dpToPx once per view.
                    thumbnailSizePx = PrefsKt.dpToPx(32.0f);
                    // Returning here is the only way out of the constructor without the exception
                    // below.
                    return;
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }


    public final Template getItem() {
        Template template = this.item;
        // item has no default, so reading it before setItem throws an uninitialized-property
        // error.
        if (template == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        return template;
    }


    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }


    public final void setItem(Template template) {
        // A null template is rejected with a Kotlin null-check exception.
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.item = template;
    }
}
