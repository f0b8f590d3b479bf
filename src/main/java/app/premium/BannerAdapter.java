/*
 * Binds banner images in a RecyclerView. onCreateViewHolder inflates the banner layout and wraps
 * it in a BannerViewHolder. onBindViewHolder reads each entry of the inherited items list as a
 * drawable resource id, and wraps the adapter position so that positions past the end of the list
 * reuse earlier entries.
 */
package app.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BannerBinding;
import app.remove.listeners.ItemsAdapter;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class BannerAdapter extends ItemsAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        Intrinsics.checkNotNullParameter(bannerViewHolder, "holder");
        // With three items, position 7 binds item 7 % 3 = 1. An empty items list makes the modulo
        // throw ArithmeticException.
        List list = this.items;
        // The position wraps around so the banner list can scroll endlessly.
        Number num = (Number) list.get(position % list.size());
        // Each item must be a Number. Its int value goes to setImageResource on the binding's
        // content view, which is cast to ImageView.
        int intValue = num.intValue();
        ((ImageView) bannerViewHolder.binding.content).setImageResource(intValue);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds item views to the parent itself; the
        // parent only supplies layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bts_premium_banner, parent, false);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image);
        if (imageView != null) {
            BannerBinding bannerBinding = new BannerBinding((FrameLayout) inflate, imageView, 6);
            return new BannerViewHolder(bannerBinding);
        } else {
            // A layout without R.id.image fails here, naming the missing resource, rather than
            // producing a binding with no image view.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.image)));
        }
    }
}
