/*
 * Shrinks the measured size of a card so that its width and height come out even. When either
 * incoming size is odd, it searches downward for an even width whose height under `aspectRatio` is
 * also even, then passes both sizes on as AT_MOST limits.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class EditorPreviewLayout(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    lateinit var aspectRatio: AspectRatio

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalWidth = MeasureSpec.getSize(widthMeasureSpec)
        var finalHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Look for an even width, at most 100px smaller, whose height by the aspect ratio is even too
        if (finalWidth % 2 != 0 || finalHeight % 2 != 0) {
            // Searches at most 100 widths, starting one below the incoming width, and
            // `aspectRatio` must be set before this runs. For example, an incoming width of 1081
            // at 16:9 tries 1080, which gives height 607 (odd), then 1078, which gives 606, and
            // keeps 1078×606. If no match is found, both sizes stay as measured.
            for (i in finalWidth - 1 downTo finalWidth - 100) {
                if (i % 2 == 0) {
                    val height = (i * aspectRatio.height / aspectRatio.width).toInt()
                    if (height % 2 == 0) {
                        finalWidth = i
                        finalHeight = height
                        break
                    }
                }
            }
        }
        // AT_MOST lets the card measure smaller than these even sizes, but never larger.
        val width = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.AT_MOST)
        val height = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.AT_MOST)
        super.onMeasure(width, height)
    }
}
