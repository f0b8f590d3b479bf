/*
 * Turns a tab tap in the insert-layer sheet into a page change on the sheet's pager.
 */
package callback

import androidx.viewpager2.widget.ViewPager2
import app.insertlayer.ui.InsertLayerBottomSheet
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/** A tapped tab of the insert-layer sheet shows its page. */
class TabSelectionCallback(private val fragment: InsertLayerBottomSheet, private val kind: Int) : (InsertLayerTab, Int) -> Unit {
    /**
     * The page is found from the tab's place in fragment.tabs rather than from the given position,
     * and the pager jumps there without a smooth scroll.
     */
    override fun invoke(tab: InsertLayerTab, position: Int) {
        (fragment.binding.pager as ViewPager2).setCurrentItem(fragment.tabs.indexOf(tab), false)
    }
}
