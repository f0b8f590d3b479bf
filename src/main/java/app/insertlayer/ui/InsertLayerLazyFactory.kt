/*
 * Builds each lazily created value for InsertLayerBottomSheet, picking what to build by the kind
 * number. The sheet holds four lazies, for the pager adapter, the peek height, the display height
 * and the tab controller, and each one runs this once on first access.
 */
package app.insertlayer.ui

import androidx.fragment.app.FragmentActivity
import callback.TabSelectionCallback
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController

internal class InsertLayerLazyFactory(private val fragment: InsertLayerBottomSheet, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Fails with an exception if the fragment's context is null or is not a
            // FragmentActivity.
            val activity = fragment.context as FragmentActivity
            val tabs = fragment.tabs
            InsertLayerPagerAdapter(activity, tabs)
        }
        // Reading this forces kind 2 first, so a 2400 px display gives 2400 / 2 = 1200.
        1 -> (fragment.halfHeight.value as Number).toInt() / 2
        2 -> fragment.resources.getDisplayMetrics().heightPixels
        else -> {
            val controller = TabEpoxyController()
            // The tab row shows the same list the pager uses, so both use the same positions.
            controller.items = fragment.tabs
            controller.callback = TabSelectionCallback(fragment, 1)
            controller
        }
    }
}
