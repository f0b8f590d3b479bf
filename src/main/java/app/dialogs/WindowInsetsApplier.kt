/*
 * Fits a SaveFinishBinding to window insets. The status bar view takes the top inset as its
 * height, and the content layout takes the bottom inset as its bottom margin.
 */
package app.dialogs

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import app.ui.binding.SaveFinishBinding

class WindowInsetsApplier(val binding: SaveFinishBinding) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
            (binding.statusBar.layoutParams as LinearLayout.LayoutParams).apply {
                // A zero top inset leaves the height from layout unchanged.
                if (insets.systemWindowInsetTop != 0) {
                    height = insets.systemWindowInsetTop
                }
            }.also { binding.statusBar.layoutParams = it }


            (binding.contentLayout.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = insets.systemWindowInsetBottom
            }.also { binding.contentLayout.layoutParams = it }

            return insets
    }
}
