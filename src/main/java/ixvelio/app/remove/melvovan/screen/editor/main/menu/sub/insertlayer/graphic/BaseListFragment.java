/*
 * Base for an insert-sheet page built from two Epoxy lists. setupView gives the categories a
 * horizontal linear layout and the items a grid of SPAN_COUNT columns, then attaches each list to
 * the subclass's controller. observeData just calls observeState, which does nothing unless
 * overridden.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.base.SubscriptionViewModel;
import base.BaseFragment;

/** A page of the insert sheet: a row of categories (C) over a grid of items (I). */
public abstract class BaseListFragment<C, I> extends BaseFragment {
    /**
     * ShapeItemModel_ also divides the screen width by this value for its cell height, so a change
     * alters both the column count and the cell size.
     */
    public static final int SPAN_COUNT = 4;

    /** Set while the grid scrolls to a tapped category. */
    public boolean isScrolling;

    public abstract SubscriptionViewModel getViewModel();

    public abstract BaseListEpoxyController<C> getCategoryController();

    public abstract BaseListEpoxyController<I> getItemController();

    public abstract EpoxyRecyclerView getCategoryRecyclerView();

    public abstract EpoxyRecyclerView getItemRecyclerView();

    public abstract void onItemSelected(I item);

    /**
     * Subclass getters must return ready views and controllers by the time this runs.
     */
    @Override
    public void setupView() {
        getCategoryRecyclerView().setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getCategoryRecyclerView().setController(getCategoryController());
        getItemRecyclerView().setLayoutManager(new GridLayoutManager(requireContext(), SPAN_COUNT));
        getItemRecyclerView().setController(getItemController());
    }

    @Override
    public void observeData() {
        observeState();
    }

    public void observeState() {
    }
}
