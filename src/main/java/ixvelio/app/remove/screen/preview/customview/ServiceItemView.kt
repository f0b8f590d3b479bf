/*
 * Epoxy model view for a single tool button. It inflates the service item layout, wraps its
 * children in a DrawingToolBinding and sizes the mask image to a fraction of the screen width. Its
 * props are filled in by the model that ServicesEpoxyController builds for each service.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.ui.binding.DrawingToolBinding
import service.ItemKey
import ixvelio.app.remove.R
import app.util.dpToPx

@ModelView
class ServiceItemView(context: Context) : FrameLayout(context, null) {

    val binding: DrawingToolBinding

    @ModelProp
    lateinit var service: ItemKey

    @ModelProp
    var reachLimit: Boolean = false

    @CallbackProp
    var onItemClick: View.OnClickListener? = null

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // returned view is the layout's root, which the cast to ConstraintLayout below relies on.
        val view = LayoutInflater.from(context).inflate(R.layout.editor_service_item_view, this, false)
        addView(view)
        binding = DrawingToolBinding(
            view as ConstraintLayout, view.findViewById<ImageView>(R.id.icon_img), view.findViewById<FrameLayout>(R.id.icon_frame),
            view.findViewById<LottieAnimationView>(R.id.icon_lottie), view.findViewById<ConstraintLayout>(R.id.item_root),
            view.findViewById<ImageView>(R.id.tag), view.findViewById<TextView>(R.id.title)
        )

        // 5.5 items fit across the screen width
        val layoutParams = binding.maskImage.layoutParams as ViewGroup.LayoutParams
        // Example: on a 1080 px wide screen where 16.dpToPx gives 48, (1080 − 48) / 5.5 ≈ 187.6,
        // and toInt truncates that to a width of 187 px.
        val columnWidth = (resources.displayMetrics.widthPixels - 16.dpToPx(context)) / 5.5f
        layoutParams.width = columnWidth.toInt()
        binding.maskImage.layoutParams = layoutParams
    }
}
