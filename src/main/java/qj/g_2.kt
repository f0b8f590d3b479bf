/*
 * A RelativeLayout that holds one ImageView, which fills the layout, is centered and adjusts its
 * bounds. Every constructor runs initView, so imageView is always set before use.
 */
package qj

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class g_2 : RelativeLayout {

    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {

        imageView = ImageView(context)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageView.layoutParams = params
        imageView.adjustViewBounds = true
        addView(imageView)
        requestLayout()
    }

    /**
     * After this call the field still refers to the detached view, so getMainImage returns a view
     * that is no longer inside this layout.
     */
    fun destroy() {
        imageView.setImageDrawable(null)
        if (imageView.parent != null) (imageView.parent as ViewGroup).removeView(imageView)
    }

    internal fun getMainImage(): ImageView {
        return imageView
    }
}
