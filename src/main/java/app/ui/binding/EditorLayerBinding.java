/*
 * Groups the views of an editor layer panel, including an embedded banner binding, a thumbnail, a
 * recycler and a scroll view. A caller passes twenty views by position, the constructor maps them
 * onto named fields, and getRoot hands back the outer view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import banner.BannerBinding;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.melvovan.customview.LayerActionItemView;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorLayerBinding implements ViewBinding {
    public final View root;

    public final LayerActionItemView layerOne;

    public final TextView title;

    public final LayerActionItemView layerTwo;

    public final LayerActionItemView layerThree;

    public final LinearLayout layerList;

    public final BannerBinding avatar;

    public final LayerActionItemView layerFour;

    public final LayerActionItemView layerFive;

    public final EditorMenuThumbnailImageView thumbnail;

    public final EpoxyRecyclerView recycler;

    public final NestedScrollView scrollView;

    public final TextView caption;

    /**
     * Layer fields do not follow argument order: layerOne takes layerAction, layerTwo takes
     * layerAction2, layerThree takes layerAction5, layerFour takes layerAction6 and layerFive
     * takes layerAction9. A caller must therefore place each LayerActionItemView in the position
     * that feeds the intended field.
     */
    public EditorLayerBinding(View root, LayerActionItemView layerAction, TextView title, LayerActionItemView layerAction2, LayerActionItemView layerAction3, ImageView thumbnail, LayerActionItemView layerAction4, LayerActionItemView layerAction5, LinearLayout layerList, BannerBinding avatar, LayerActionItemView layerAction6, LayerActionItemView layerAction7, LayerActionItemView layerAction8, LayerActionItemView layerAction9, LayerActionItemView layerAction10, LayerActionItemView layerAction11, EditorMenuThumbnailImageView thumbnail2, EpoxyRecyclerView recycler, NestedScrollView scrollView, TextView caption) {
        this.root = root;
        this.layerOne = layerAction;
        this.title = title;
        this.layerTwo = layerAction2;
        this.layerThree = layerAction5;
        this.layerList = layerList;
        this.avatar = avatar;
        this.layerFour = layerAction6;
        this.layerFive = layerAction9;
        // thumbnail takes thumbnail2, the EditorMenuThumbnailImageView argument, and not the plain
        // ImageView passed sixth.
        this.thumbnail = thumbnail2;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.caption = caption;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
