/*
 * Groups the views of a layer list item, including an embedded banner binding, a thumbnail and a
 * scroll view. The caller passes the views by position, and getRoot returns the outer view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import banner.BannerBinding;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.melvovan.customview.LayerActionItemView;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class LayerItemBinding implements ViewBinding {
    public final View root;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public final BannerBinding avatar;

    public final LayerActionItemView layerAction;

    public final EditorMenuThumbnailImageView thumbnail;

    public final NestedScrollView scrollView;

    public final TextView caption;

    /**
     * Argument order differs from field order: title is second, subtitle is fourth, and the single
     * layerAction field takes the eighth argument, layerAction3. Callers must use these positions
     * to fill the intended fields.
     */
    public LayerItemBinding(View root, TextView title, LayerActionItemView layerAction, TextView subtitle, ImageView icon, BannerBinding avatar, LayerActionItemView layerAction2, LayerActionItemView layerAction3, LayerActionItemView layerAction4, EditorMenuThumbnailImageView thumbnail, EpoxyRecyclerView recycler, NestedScrollView scrollView, TextView caption) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.avatar = avatar;
        this.layerAction = layerAction3;
        this.thumbnail = thumbnail;
        this.scrollView = scrollView;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
