/*
 * A full-width tile that offers to generate more backgrounds, inflated from its own layout with
 * three required children held in a binding. Its setters only store the count, the pro flag and
 * the listener. GenerateMoreItemViewModel.handlePostBind reads those fields and writes them into
 * the title, the icon and the click handling.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.LinearItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateMoreItemView extends FrameLayout {

    public int numMore;
    public boolean pro;
    public android.view.View.OnClickListener clickListener;
    public final LinearItemBinding binding;

    public GenerateMoreItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.generate_background_more_item_view, this);
        // missingId always names the child being looked up next, so the exception reports the
        // first one not found; for example, with the title present but the icon absent it names
        // ic_genmore_pro.
        int missingId = R.id.generate_more;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.generate_more);
        if (textView != null) {
            missingId = R.id.ic_genmore_pro;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.ic_genmore_pro);
            if (imageView != null) {
                missingId = R.id.layout_genmore;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.layout_genmore);
                if (linearLayout != null) {
                    // binding is assigned only on this path, so a view that constructs
                    // successfully always has all three children.
                    this.binding = new LinearItemBinding(this, textView, imageView, linearLayout);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final android.view.View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getNumMore() {
        return this.numMore;
    }

    public final void setClickListener(android.view.View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Storing the count does not change the title text until the next post-bind.
     */
    public final void setNumMore(int numMore) {
        this.numMore = numMore;
    }

    public final void setPro(boolean pro) {
        this.pro = pro;
    }

}
