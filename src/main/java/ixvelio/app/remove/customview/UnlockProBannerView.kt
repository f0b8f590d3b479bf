/*
 * A premium banner that inflates its layout, checks for six child views and keeps them in a
 * binding. setDiscount is its one update path, and it decides from a single number which of two
 * text views is shown.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.ui.binding.DrawingToolBinding
import androidx.viewbinding.ViewBindings

import ixvelio.app.remove.R

class UnlockProBannerView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding: DrawingToolBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this)
        // Each lookup throws a NullPointerException with the resource name if the layout lacks
        // that id.
        val bottomView = ViewBindings.findChildViewById(this, R.id.bottom_view) as FrameLayout?
            ?: throw missingViewError(R.id.bottom_view)
        val icon = ViewBindings.findChildViewById(this, R.id.ivIcon) as ImageView?
            ?: throw missingViewError(R.id.ivIcon)
        val bannerImage = ViewBindings.findChildViewById(this, R.id.ivUnlockProBanner) as AppCompatImageView?
            ?: throw missingViewError(R.id.ivUnlockProBanner)
        val body = ViewBindings.findChildViewById(this, R.id.tvBody) as TextView?
            ?: throw missingViewError(R.id.tvBody)
        val sale = ViewBindings.findChildViewById(this, R.id.tvSale) as TextView?
            ?: throw missingViewError(R.id.tvSale)
        val title = ViewBindings.findChildViewById(this, R.id.tvTitle) as TextView?
            ?: throw missingViewError(R.id.tvTitle)
        binding = DrawingToolBinding(this, bottomView, icon, bannerImage, body, sale, title)
    }

    private fun missingViewError(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * A discount of 30 shows toolView with premium_plan_badge_sale_up_to formatted with 30 and
     * hides drawingView. A discount of 0 shows drawingView and hides toolView. A negative value
     * hides both, and the text is set even when toolView is hidden.
     */
    fun setDiscount(discount: Int) {
        (binding.toolView as TextView).apply {
            isVisible = discount > 0
            text = context.resources.getString(R.string.premium_plan_badge_sale_up_to, discount)
        }
        (binding.drawingView as TextView).isVisible = discount == 0
    }
}
