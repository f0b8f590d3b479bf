/*
 * Connects the insert-layer sheet's ViewPager2 to its tabs. The adapter builds a fresh page
 * fragment for each entry of the tab list it is given. On each page change, the callback looks the
 * position up in the sheet's tabs, stores that tab in the view model, then refreshes the sheet's
 * title and back button.
 */
package app.insertlayer.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/**
 * The sheet's pages, one per tab.
 */
internal class InsertLayerPagerAdapter(activity: FragmentActivity, private val tabs: List<InsertLayerTab>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabs.size

    /**
     * Page order follows the tabs list, not the enum order: with tabs [STOCK, GALLERY], position 0
     * builds a StockFragment.
     */
    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        InsertLayerTab.GALLERY -> GalleryFragment()
        InsertLayerTab.GRAPHIC -> GraphicFragment()
        InsertLayerTab.STOCK -> StockFragment()
    }
}

/** Keeps the title and the back button in step with the page shown. */
internal class PageSelectedCallback(private val fragment: InsertLayerBottomSheet) :
    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The tab is stored before the title and back button are refreshed. The back button takes
        // the view model's current updateBackButton value, which is not reset for the new page.
        fragment.viewModel.indexFragment.value = fragment.tabs[position]
        InsertLayerBottomSheet.updateTitle(fragment)
        fragment.updateBackButton(fragment.viewModel.updateBackButton.value)
    }
}
