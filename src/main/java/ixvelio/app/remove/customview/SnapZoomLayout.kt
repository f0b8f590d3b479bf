/*
 * A zoom layout that takes its width and height straight from the measure specs whatever their
 * mode, so wrap_content still fills the space offered, and it measures every non-GONE child
 * exactly at that same size.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet

import com.otaliastudios.zoom.ZoomLayout

class SnapZoomLayout(
    context: Context, attrs: AttributeSet?
) : ZoomLayout(context, attrs, 0) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
