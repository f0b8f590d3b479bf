/*
 * Hosts the restyle screen. The temp image is shown first, a horizontal Epoxy list offers one
 * option per entry of the restyle_styles array, and a tap sends that style to RestyleViewModel.
 * Three collectors then copy the model's flows into the views: a new result path replaces the
 * preview, loading toggles the progress bar and failed toggles the retry button. setupEditor
 * finishes with the result file once one exists.
 */
package ixvelio.app.remove.screen.restyle

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseEditorActivity
import app.editor.holder.RestyleViewModel as RestyleOption
import androidx.recyclerview.widget.LinearLayoutManager
import app.imagesave.ImageUtils
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.databinding.RestyleBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.io.File

/** Restyles the picked photo: a tapped style is sent to the backend and the result shown. */
class RestyleActivity : BaseEditorActivity() {

    private val binding: RestyleBinding by lazy(LazyThreadSafetyMode.NONE) {
        RestyleBinding.inflate(layoutInflater)
    }

    /**
     * Built through a factory because the view model takes constructor arguments; two of them are
     * resolved with Koin's get().
     */
    private val model: RestyleViewModel by viewModels {
        viewModelFactory { initializer { RestyleViewModel(ImageUtils, get(), applicationContext, get()) } }
    }

    override fun getViewModel(): RestyleViewModel = model

    override fun getBottomBar(): EditorBottomBar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.toolbar, R.string.service_restyle_title)
        // The untouched temp image stays as the preview until a restyled result arrives.
        binding.image.load(ImageUtils.getTempImageFile())
        binding.styleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Every rebuild recreates the models from the array. The array index is each option's
        // stable id, and selected is read from model.style at build time, so the highlight moves
        // only when a rebuild is requested.
        binding.styleList.withModels {
            resources.getStringArray(R.array.restyle_styles).forEachIndexed { index, style ->
                RestyleOption().apply {
                    id(index.toLong())
                    label = style
                    // Every option shows the same temp image as its thumbnail.
                    styleThumbnail = ImageUtils.getTempImagePath()
                    selected = style == model.style
                    clickListener = View.OnClickListener {
                        model.restyle(style)
                        // restyle sets model.style at once, so this rebuild marks the tapped
                        // option as selected before the request finishes.
                        binding.styleList.requestModelBuild()
                    }
                }.addTo(this)
            }
        }
        binding.btnRetry.setOnClickListener { model.retry() }
        // A null path, which is the start value, leaves the current preview in place.
        lifecycleScope.launch { model.resultPath.collect { path -> path?.let { binding.image.load(File(it)) } } }
        lifecycleScope.launch { model.loading.collect { binding.progress.visibility = if (it) View.VISIBLE else View.GONE } }
        lifecycleScope.launch { model.failed.collect { binding.btnRetry.visibility = if (it) View.VISIBLE else View.GONE } }
    }

    /**
     * A save before any restyle has succeeded does nothing, because resultPath stays null until
     * then.
     */
    override fun setupEditor() {
        val path = model.resultPath.value
        if (path != null) {
            finishWithResult(Uri.fromFile(File(path)), "restyle")
        }
    }
}
