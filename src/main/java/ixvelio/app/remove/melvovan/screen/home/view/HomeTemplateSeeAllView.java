/*
 * Vertical, centered LinearLayout that inflates the see-all layout into itself and keeps a binding
 * over its image and title children. It only stores the click listener it is given and leaves the
 * click wiring to its model.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.HomeTemplateSeeAllBinding;

import ixvelio.app.remove.R;

public final class HomeTemplateSeeAllView extends LinearLayout {
    public View.OnClickListener clickListener;
    public final HomeTemplateSeeAllBinding binding;

    public HomeTemplateSeeAllView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.home_template_see_all, this);
        // missingId moves forward before each lookup, so the exception below names the first
        // required child that is absent: image_view, then title.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.title);
            if (titleView != null) {
                this.binding = new HomeTemplateSeeAllBinding(this, imageView, titleView, 3);
                // 1 is VERTICAL and 17 is CENTER.
                this.setOrientation(1);
                this.setGravity(17);
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
