/*
 * Sizes the pager and places the bottom toolbar, using the display height and peek height from
 * InsertLayerBottomSheet and two dimension resources. It reads binding, so it must run after
 * onCreateView.
 */
package app.insertlayer.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.remove.R

internal suspend fun PagerLayoutUpdater(fragment: InsertLayerBottomSheet) {
    val viewPager = fragment.binding.pager as ViewPager2
    val params = viewPager.layoutParams as ViewGroup.LayoutParams
    // For example, a display height of 2400 and a top height of 100 px give a pager height of
    // 2300.
    params.height = (fragment.halfHeight.value as Number).toInt() - fragment.resources.getDimensionPixelSize(R.dimen.insert_replace_layer_top_height)
    viewPager.layoutParams = params
    val bottomSheetView = fragment.binding.toolbarLayout as LinearLayout
    // With a peek of 1200 and a bottom height of 80, the toolbar's y is 1120, so it ends at the
    // collapsed sheet's visible edge.
    val topY = (fragment.peekHeight - fragment.resources.getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height)).toFloat()
    bottomSheetView.y = topY
    val rootView = fragment.binding.pager as ViewPager2
    val base = fragment.peekHeight
    val extra = fragment.resources.getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height)
    // Using the same numbers, the bottom padding is 1200 + 80 = 1280 px.
    rootView.setPadding(0, 0, 0, base + extra)
}
