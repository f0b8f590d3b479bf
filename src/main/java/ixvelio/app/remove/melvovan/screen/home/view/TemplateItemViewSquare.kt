/*
 * Template tile whose preview is always square ("1:1") through the applyAspectRatio hook, whatever
 * the template's own dimensionRatio says.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class TemplateItemViewSquare(
    context: Context, attrs: AttributeSet?
) : TemplateItemView(context, attrs) {

    override fun applyAspectRatio() {
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "1:1"
        }
    }
}
