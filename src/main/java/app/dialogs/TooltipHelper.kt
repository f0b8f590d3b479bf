/*
 * Shows at most one tooltip popup at a time across the app, using the shared shownTooltips set as
 * the guard. showTooltip picks a layout by popup type and measures it at its natural size. It then
 * places an arrow under the anchor and shows the full-width popup above or below the anchor.
 * Finally it records the type. While the set holds any entry, further calls return null.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.dp
import ixvelio.app.remove.R

object TooltipHelper {

    /**
     * This set is shared process-wide and its field is public, so any code can read or clear it.
     */
    @JvmField
    val shownTooltips = HashSet<PopupType>()

    fun showTooltip(
        anchorView: View, popupType: PopupType, gravity: Int,
        onDismissListener: (() -> Unit)?
    ): PopupWindow? {
        // Any recorded type blocks every tooltip, not just one of the same type.
        if (shownTooltips.isNotEmpty()) return null
        val popupView: View
        // Types without their own case fall back to the removal layout.
        val layout = when(popupType) {
            PopupType.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
            PopupType.ANIME_REFRESH -> R.layout.tooltip_refresh_anime
            PopupType.SUPER_ERASE_ONBOARDING -> R.layout.tooltip_super_erase_onboarding
            else -> R.layout.tool_tip_removal
        }
        val popupWindow = PopupWindow(anchorView.context)
        popupWindow.isFocusable = false // Allow interaction with background views
        popupView = LayoutInflater.from(anchorView.context).inflate(layout, null)

        // Measuring with UNSPECIFIED gives the view's natural size before it is shown, which the y
        // position below needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        popupWindow.contentView = popupView
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)

        val popupSize = Size(popupWindow.contentView.measuredWidth, popupWindow.contentView.measuredHeight) // Measured size of the popup view
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The layout must contain imgArrow; otherwise the layout-params access throws.
        val imgArrow = popupWindow.contentView.findViewById<ImageView>(R.id.imgArrow)
        (imgArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
            // This lines the arrow up with the anchor's horizontal centre. For example, an anchor
            // at x 200 and 100 px wide, with 28 dp equal to 84 px, gives 200 - 84 + 50 = 166.
            marginStart = anchorLocation[0] - 28.dp(imgArrow.context) + anchorView.width / 2
            imgArrow.layoutParams = this
        }

        // Determine popup position based on gravity (top or bottom)
        val x = anchorLocation[0] - (popupSize.width - anchorView.width) / 2
        val y = when (gravity) {
            // For TOP, the popup sits its own height plus half the anchor's height above the
            // anchor. For example, anchor y 500, anchor height 80 and popup height 200 give 260.
            // Otherwise y is 580, at the anchor's bottom edge.
            Gravity.TOP -> anchorLocation[1] - popupSize.height - anchorView.height / 2
            else -> anchorLocation[1] + anchorView.height // Default to bottom
        }

        // Taps outside the popup dismiss it, and that runs the dismiss listener set below.
        popupWindow.isOutsideTouchable = true
        // With CENTER_HORIZONTAL, the x offset is taken from the horizontal centre, not from the
        // left edge. The popup spans the full width, so it takes no horizontal offset.
        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, y)

        // This is set after showing. No dismissal can run in between on the same thread.
        popupWindow.setOnDismissListener(PopupDismissListener(popupType, onDismissListener))
        // The type is recorded only after the popup is shown, so the check at the top blocks later
        // calls from this point on.
        shownTooltips.add(popupType)

        // The layout must contain btnClose; otherwise findViewById returns null and this call
        // throws.
        popupWindow.contentView.findViewById<View>(R.id.btnClose).setOnClickListener { popupWindow.dismiss() }
        return popupWindow
    }

}
