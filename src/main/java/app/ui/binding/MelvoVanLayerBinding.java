/*
 * Collects the controls of a layers panel (LayerActionItemView actions, tab and title texts, a
 * banner binding and a scroll view) under a root view, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.melvovan.customview.LayerActionItemView;
import androidx.viewbinding.ViewBinding;

public final class MelvoVanLayerBinding implements ViewBinding {
    public final View rootView;
    public final TextView elementLayerTitle;
    public final LayerActionItemView flip;
    public final LayerActionItemView flipVertical;
    public final banner.BannerBinding ivBannerSec;
    public final LayerActionItemView keepObject;
    public final LayerActionItemView layers;
    public final TextView layersTab;
    public final NestedScrollView layersView;
    public final TextView more;

    /**
     * Arguments map by position: flip takes the first LayerActionItemView, flipVertical the
     * second, keepObject the third and layers the eighth. Of the TextViews, the first becomes
     * elementLayerTitle, the second more and the third layersTab, while the NestedScrollView
     * becomes layersView.
     */
    public MelvoVanLayerBinding(View view, TextView textView, LayerActionItemView layerActionItemView, ImageView imageView, LayerActionItemView layerActionItemView2, banner.BannerBinding bannerBinding, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, LayerActionItemView layerActionItemView5, LayerActionItemView layerActionItemView6, LayerActionItemView layerActionItemView7, LayerActionItemView layerActionItemView8, LayerActionItemView layerActionItemView9, LayerActionItemView layerActionItemView10, TextView textView2, EpoxyRecyclerView epoxyRecyclerView, NestedScrollView nestedScrollView, TextView textView3) {
        rootView = view;
        elementLayerTitle = textView;
        flip = layerActionItemView;
        flipVertical = layerActionItemView2;
        ivBannerSec = bannerBinding;
        keepObject = layerActionItemView3;
        layers = layerActionItemView8;
        layersTab = textView3;
        layersView = nestedScrollView;
        more = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
