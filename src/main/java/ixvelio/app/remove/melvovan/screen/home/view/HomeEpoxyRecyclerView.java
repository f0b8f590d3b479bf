/*
 * Epoxy carousel for the home screen, built in code without attributes, that turns off snapping by
 * supplying no snap helper factory.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

public final class HomeEpoxyRecyclerView extends Carousel {
    public HomeEpoxyRecyclerView(Context context) {
        super(context, null);
    }

    @Override
    public Carousel.SnapHelperFactory getSnapHelperFactory() {
        return null;
    }
}
