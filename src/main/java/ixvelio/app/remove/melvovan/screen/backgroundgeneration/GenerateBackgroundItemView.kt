/*
 * A grid cell view that inflates its own layout, holds the Template and callbacks set by its Epoxy
 * model, and shapes its preview to the template's aspect ratio.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.GenerateBackgroundItemViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class GenerateBackgroundItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Runs before the binding initializer below, which needs the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.generate_background_item_view, this)
    }

    @JvmField
    val binding = GenerateBackgroundItemViewBinding.bind(this)

    lateinit var item: Template

    var clickListener: OnClickListener? = null

    var loadMore: (() -> Unit)? = null


    var gridCol: String = ""

    /**
     * Requires item to be set; a 3:4 template gives dimensionRatio "3:4".
     */
    fun updateDimensionRatio() {
        binding.previewWithThumbnail.let {
            val params = it.layoutParams as LayoutParams
            params.dimensionRatio = "${item.aspectRatio.width}:${item.aspectRatio.height}"
            it.layoutParams = params
        }
    }

}
