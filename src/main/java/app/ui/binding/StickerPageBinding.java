/*
 * Binds a page whose layout root is itself an EpoxyRecyclerView, so rootView and stickerGrid
 * reference the same object. inflate builds it from the layout, and bind wraps a view that is
 * already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBinding;

public final class StickerPageBinding implements ViewBinding {
    public final EpoxyRecyclerView rootView;
    public final EpoxyRecyclerView stickerGrid;

    public StickerPageBinding(EpoxyRecyclerView epoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView2) {
        rootView = epoxyRecyclerView;
        stickerGrid = epoxyRecyclerView2;
    }
    public static StickerPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is passed so the root's layout params come from it, while attachToRoot false
        // leaves the view unattached for the caller to add.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_editor_sticker_page, viewGroup, false);
        // A null here ends in a NullPointerException with the message rootView; otherwise a null
        // would be cast and stored without complaint.
        if (viewInflate != null) {
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) viewInflate;
            return new StickerPageBinding(epoxyRecyclerView, epoxyRecyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** The binding of a page already inflated: its root is the EpoxyRecyclerView itself. */
    public static StickerPageBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an EpoxyRecyclerView throws ClassCastException here.
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) view;
        return new StickerPageBinding(epoxyRecyclerView, epoxyRecyclerView);
    }
}
