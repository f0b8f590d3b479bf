/*
 * Previews the background-removed photo inside a frame sized to the passport template, lets the
 * user move it, pick adjustments and set alpha, then saves it. Both intent extras are read in
 * onCreate: the photo data is handed to the view model and its filter bitmap is loaded, and the
 * view model's bitmapFlow then feeds previewImageView. Menu taps go to applyFilterType, whose
 * filterTypeFlow shows the slider only while a filter is chosen, and slider moves go to
 * applyAlpha. Editor errors clear the menu selection so the menu and the view model agree.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview

import android.graphics.Bitmap
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseToolActivity
import app.calterix.SavePreviewCoroutine
import app.calterix.applyFilterType
import app.calterix.loadFilterBitmap
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.util.orFalse
import app.imagesave.AppConfig
import ixvelio.app.remove.databinding.NorviTraEditorPreviewBinding
import error.BackgroundEvent
import app.ui.onClick as setDebouncedClickListener
import extensions.setStatusBarStyle
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import filters.TintFilter
import gesture.LayerTouchListener
import kotlinx.coroutines.launch
import app.calterix.EditorErrorState
import app.calterix.PassportEditorViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.FilterItem
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.FilterType
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import util.SnapEditPrefs

class NorviTraEditorPreviewActivity :
    BaseToolActivity() {

    /**
     * Inflated on first access with no locking, so setContentView and the later view setup share
     * one instance.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        NorviTraEditorPreviewBinding.inflate(
            layoutInflater
        )
    }
    val rotationItems = listOf(
        FilterItem("rotate", GPUImageFilter(), FilterType.ROTATE, -180f, 180f),
        FilterItem("flip_vertical", GPUImageFilter(), FilterType.FLIP_VERTICAL, -180f, 180f),
        FilterItem(
            "flip_horizontal",
            GPUImageFilter(),
            FilterType.FLIP_HORIZONTAL,
            -180f,
            180f
        ),
    )

    val lightItems = listOf(
        FilterItem("auto_light", TintFilter(), FilterType.AUTO_LIGHT, 0f, defaultValue = 100f),
    )
    /**
     * Created on first use in onReady; its callback passes the chosen item, or null after a
     * deselect, to applyFilterType.
     */
    val adjustController by lazy {
        AdjustMenuEpoxyController(this) {
            viewModel.applyFilterType(it)
        }
    }

    val viewModel: PassportEditorViewModel by koinViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ink100, true)
        setContentView(binding.root)

        // Both extras are required: a missing one throws NullPointerException at the !!.
        val passportTemplate =
            intent.getParcelableExtra<PassportTemplate>("KEY_TEMPLATE")!!
        val currentBinding = binding
        currentBinding.previewContainer.apply {
            val viewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The ratio string keeps the container at the template's proportions, e.g. width 35
            // and height 45 give "35:45"; the params are assigned back so the change takes effect.
            viewLayoutParams.dimensionRatio =
                "${passportTemplate.width}:${passportTemplate.height}"
            layoutParams = viewLayoutParams
        }

        viewModel.apply {
            val data = intent.getParcelableExtra<NorviTraRemovedImageData>("KEY_REMOVE_DATA")!!
            removedImageData = data

            // Launched in viewModelScope, so loading is tied to the view model rather than this
            // activity's lifecycle; its result reaches the screen through bitmapFlow.
            viewModelScope.launch {
                loadFilterBitmap(data)
            }
        }

        Firebase.analytics.logEvent(
            "PASSPORT_MAKER_PREVIEW_RESULT_LAUNCH",
            Bundle()
        )
    }

    override fun onReady() {
        binding.apply {
            // Setup recycler view
            recyclerView.setController(adjustController)
            // Every adjustment is offered at once: rotate and flips, then auto light.
            adjustController.items = rotationItems + lightItems
            // Setup slider
            slider.apply {
                // Slider values are truncated to Int before applyAlpha, so 42.7 becomes 42.
                addOnChangeListener { _, value, _ ->
                    viewModel.applyAlpha(value.toInt())
                }
            }
            // Setup image preview
            imageContainer.apply {
                val transformListener =
                    LayerTouchListener(this@NorviTraEditorPreviewActivity, null, null, null, null, null)
                setOnTouchListener(transformListener)
            }
            // Setup save button
            btnNext.setDebouncedClickListener {
                savePassportImage()
            }
            // Setup close button
            ivClose.setDebouncedClickListener {
                finish()
            }
            // Setup checkbox
            switchGuideline.setOnCheckedChangeListener { _, isChecked -> guideline.isVisible = isChecked }

            layoutTooltip.setDebouncedClickListener {
                layoutTooltip.isVisible = false
                SnapEditPrefs.setBooleanPref(
                    this@NorviTraEditorPreviewActivity,
                    "KEY_EDITOR_PREVIEW_TOOL_TIP",
                    true
                )
            }
            // The tooltip stays hidden once the pref is true, which only the tooltip tap sets; on
            // first launch the false default shows it.
            if (!SnapEditPrefs.getBooleanPref(
                    IxveLioApplication.instance,
                    "KEY_EDITOR_PREVIEW_TOOL_TIP",
                    false
                )
            ) {
                layoutTooltip.isVisible = true
            }
        }
        // This runs after the switch listener is set, so the guideline's first visibility comes
        // from AppConfig, with a null showGuideline counting as hidden, not from the switch.
        binding.guideline.isVisible =
            AppConfig.norviTraPreviewConfig.value.showGuideline.orFalse()
    }


    override fun onInitialized() {
        AppUtils.collectWhileCreated(viewModel.bitmapFlow, this) {
            // A null value clears the preview image.
            binding.previewImageView.setImageBitmap(it as Bitmap?)
        }
        AppUtils.collectWhileCreated(viewModel.filterTypeFlow, this) {
            binding.slider.isVisible = it != null
        }
    }

    override fun onNonFatalError(errorState: BackgroundEvent) {
        if (errorState is EditorErrorState) {
            // Clearing also calls applyFilterType with null through the controller's callback.
            adjustController.clearCurrentSelected()
        }
    }

    override fun onFatalError(
        errorState: BackgroundEvent,
    ) {
        if (errorState is EditorErrorState) {
            adjustController.clearCurrentSelected()
            // After the selection is cleared, the alpha is reapplied from the slider's current
            // value so the view model matches the visible control.
            viewModel.applyAlpha(binding.slider.value.toInt())
        } else {
            super.onFatalError(errorState)
        }
    }



    /**
     * The base activity gets this view model as its tool helper.
     */
    override fun getToolHelper(): PassportEditorViewModel = viewModel

    /**
     * Next: the photo as placed in the frame (moved, scaled, turned) is drawn at the template's
     * ratio and the editor opens with it (SavePreviewCoroutine).
     */
    @Suppress("UNCHECKED_CAST")
    fun savePassportImage() {
        val view = binding.imageContainer
        // Captures the container's rotation, scale, translation and width as they stand when Next
        // is tapped.
        val transform = NorviTraLayerTransformInfo(
            view.rotation, view.scaleX, view.scaleY, view.translationX, view.translationY, view.width,
        )
        lifecycleScope.launch(block = SavePreviewCoroutine(this, transform, null) as suspend CoroutineScope.() -> Unit)
    }
}
