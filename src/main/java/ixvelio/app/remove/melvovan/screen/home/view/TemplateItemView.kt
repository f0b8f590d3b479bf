/*
 * Grid tile that shows one Template: callers set item (and optionally gridCol, clickListener and
 * loadMore), then call bind, which loads the thumbnail, sizes the tile, fills in the title and pro
 * badge, and wires up clicks. The thumbnail is loaded either through HomeTemplateUtils or directly
 * through Coil. A progress indicator is shown until a success callback hides it. Subclasses
 * override applyAspectRatio to give the preview a fixed shape.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import callback.TemplateLoadCallback
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.HomeTemplateItemViewBinding
import app.util.orFalse
import coil.Coil
import coil.request.ImageRequest
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import app.onboarding.UiHelpers.getStringResourceByName
import app.ui.onClick as bindClick

open class TemplateItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Must be assigned before bind, which reads it throughout; reading it unassigned throws.
     */
    lateinit var item: Template
    val binding: HomeTemplateItemViewBinding
    var clickListener: View.OnClickListener? = null
    /**
     * Column count as text; in bind a blank or non-numeric value falls back to 2 columns.
     */
    var gridCol = ""
    /**
     * Invoked once at the end of every bind.
     */
    var loadMore: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_template_item_view, this)
        // Fails with the id of the first child view the inflated layout lacks
        fun <T : View> requireChild(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        binding = HomeTemplateItemViewBinding.bind(this)
    }

    fun bind() {
        // Example: on a 1080 px wide screen, gridCol "3" gives a maxWidth of 360, and the default
        // "" gives 540.
        val column = gridCol.toFloatOrNull() ?: 2f
        val maxWidth = (Resources.getSystem().displayMetrics.widthPixels / column).toInt()
        val snapThumbnail = item.optimizeThumbnailUrl
        binding.progress.isVisible = true
        // Placeholder set before loading, so no image from an earlier bind stays visible while the
        // new thumbnail arrives.
        binding.viewThumbnail.apply {
            setImageResource(
                R.drawable.bg_white_rounded_corner_12dp
            )
        }
        val doOnSuccess = {
            binding.progress.isVisible = false
        }
        val doOnFail = {
            binding.progress.isVisible = true
        }

        // With a null or blank optimized URL, the helper loads the thumbnail bounded by maxWidth;
        // otherwise Coil loads the URL straight into the thumbnail view.
        if (snapThumbnail.isNullOrBlank()) {
            HomeTemplateUtils.loadThumbnail(
                this,
                item,
                maxWidth,
                TemplateLoadCallback(this, doOnSuccess, doOnFail)
            )
        } else {
            val imageLoader = Coil.imageLoader(binding.viewThumbnail.context)
            val request = ImageRequest.Builder(binding.viewThumbnail.context)
            request.data(snapThumbnail)
            request.target(binding.viewThumbnail)
            request.listener(ThumbnailLoadListener({}, doOnSuccess, doOnFail))
            imageLoader.enqueue(request.build())
        }
        applyAspectRatio()

        // A null result leaves the current width as it is; only the first value of the pair is
        // applied.
        val sizePair = HomeTemplateUtils.calculateItemSize(gridCol, item.aspectRatio.ratio)
        sizePair?.let {
            updateLayoutParams { width = it.first }
        }

        // Uses the string resource named by titleIdName, then the raw title, then empty; a blank
        // result hides the title view.
        val title = getStringResourceByName(context, item.titleIdName)
            ?: item.title.orEmpty()
        binding.title.isVisible = title.isNotBlank()
        binding.title.text = title
        binding.iconPro.isVisible = item.requiredPro.orFalse()
        // A white background ("#ffffff" in any case) gets a gray stroked foreground; any other
        // color, or a missing background or color, clears the foreground.
        binding.previewWithThumbnail.foreground = if (item.background?.color?.equals(
                "#ffffff",
                ignoreCase = true
            ).orFalse()
        ) {
            ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp)
        } else null
        applyAspectRatio()

        // clickListener is read at click time, so it can be set or replaced after bind.
        bindClick {
            clickListener?.onClick(this@TemplateItemView)
        }

        loadMore?.invoke()
    }

    /**
     * The base version uses the template's own dimensionRatio; subclasses replace it with a fixed
     * ratio.
     */
    open fun applyAspectRatio() {
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = item.dimensionRatio
        }
    }
}
