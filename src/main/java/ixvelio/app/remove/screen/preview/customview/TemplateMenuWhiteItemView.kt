/*
 * Holds a template, a selection flag and a click listener for one tile. The view changes only when
 * afterPropsSet is called, so a caller must call it once all three are set.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.util.orFalse
import coil.load
import ixvelio.app.remove.databinding.TemplateMenuItemViewBinding
import ixvelio.app.remove.melvovan.data.template.Template

/** A "template_white" tile; the setters only store, afterPropsSet shows them. */
class TemplateMenuWhiteItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views straight into this frame.
     */
    val binding = TemplateMenuItemViewBinding.inflate(LayoutInflater.from(context), this)

    private var template: Template? = null
    private var clickListener: View.OnClickListener? = null
    private var itemSelected = false

    fun setTemplate(template: Template?) {
        this.template = template
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setItemSelected(selected: Boolean) {
        itemSelected = selected
    }

    fun afterPropsSet() {
        setOnClickListener(clickListener)
        // With no template, the thumbnail URL passed to Coil is null.
        binding.viewThumbnail.load(template?.optimizeThumbnailUrl)
        // The overlay mirrors itemSelected on every call, so a recycled tile loses a stale
        // selection.
        binding.selectedOverlay.isVisible = itemSelected
        binding.icPro.isVisible = template?.requiredPro.orFalse()
    }
}
