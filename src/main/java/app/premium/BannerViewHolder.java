/*
 * Holds a BannerBinding and gives RecyclerView the binding's root, cast to FrameLayout, as the
 * item view.
 */
package app.premium;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final BannerBinding binding;

    public BannerViewHolder(BannerBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
