/*
 * Loading panel for the template menu. Its refresh button calls onRefreshTemplateClick on the
 * AnimeResultUiModel set through setCallbacks. The field is read on each click, so a callback set
 * after construction takes effect, and taps before that do nothing.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ixvelio.app.remove.databinding.TemplateMenuLoadingViewBinding as ThumbnailItemBinding
import ixvelio.app.remove.R

class TemplateMenuLoadingView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {


    private var callbacks: AnimeResultUiModel? = null
    val binding: ThumbnailItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.template_menu_loading_view, this)
        binding = ThumbnailItemBinding.bind(this)

        binding.refresh.setOnClickListener { callbacks?.onRefreshTemplateClick() }
    }

    fun setCallbacks(callbacks: AnimeResultUiModel) {
        this.callbacks = callbacks
    }

    fun getCallbacks(): AnimeResultUiModel? = callbacks
}
