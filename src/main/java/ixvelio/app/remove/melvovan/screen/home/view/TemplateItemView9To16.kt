/*
 * Template tile whose preview is always 9:16 ("1080:1920") through the applyAspectRatio hook,
 * whatever the template's own dimensionRatio says.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class TemplateItemView9To16(
    context: Context, attrs: AttributeSet?
) : TemplateItemView(context, attrs) {

    override fun applyAspectRatio() {
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "1080:1920"
        }
    }
}
