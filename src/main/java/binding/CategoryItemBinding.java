package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The graphics page's category chip; kind tells the layouts that share this binding apart. */
public final class CategoryItemBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final int kind;

    public CategoryItemBinding(View rootView, ImageView icon, TextView title, int kind) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
