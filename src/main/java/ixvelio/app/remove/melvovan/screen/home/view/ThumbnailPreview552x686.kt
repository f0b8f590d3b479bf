/*
 * A template preview cell that overrides applyAspectRatio to fix previewWithThumbnail at a 552:686
 * width-to-height ratio through its ConstraintLayout params.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class ThumbnailPreview552x686(context: Context, attributeSet: AttributeSet) :
    TemplateItemView(context, attributeSet) {

    override fun applyAspectRatio() {
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "552:686"
        }
    }

}
