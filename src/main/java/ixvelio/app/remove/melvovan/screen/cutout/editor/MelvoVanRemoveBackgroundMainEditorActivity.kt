/*
 * Lets the user touch up a background-removal mask with a brush, then saves the result as a PNG
 * and returns its Uri to the caller. onCreate decodes the original image and the mask from the
 * "data" extra and writes them into the view model's editorState. observeStates collects that
 * state into applyState, which loads the bitmaps into editorView, and collects editResult into
 * applyEditResult, which reloads bitmaps and history. Undo and clear work on two layers: strokes
 * held by editorView and edits held by the view model. updateButtonStates must run after every
 * change to either layer.
 */
package ixvelio.app.remove.melvovan.screen.cutout.editor

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import dt.RemoveBackgroundEditorViewModel as AnimeResultUiModel
import databinding.MainEditorBinding
import app.ui.binding.TabItemBinding
import editorstate.EditorParams
import dt.RemoveBackgroundEditorUiState
import java.util.Stack
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.onboarding.launchInLifecycle as launchInActivityScope
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.base.BaseToolActivity

/**
 * The base activity gets its helper through getToolHelper, and here that helper is the same view
 * model instance.
 */
class MelvoVanRemoveBackgroundMainEditorActivity : BaseToolActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later listener works
     * on those same views; NONE is enough because only the main thread touches it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { MainEditorBinding.inflate(layoutInflater) }

    /**
     * ViewModelProvider returns the same instance across configuration changes, so editorState and
     * the undo/redo stacks outlive a recreated activity.
     */
    private val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[AnimeResultUiModel::class.java] }

    override fun getToolHelper(): AnimeResultUiModel = viewModel

    /**
     * Asks for confirmation only when work would be lost, meaning strokes in the view or edits in
     * the view model; otherwise it closes at once. The analytics event is logged in both cases,
     * whatever the dialog's outcome.
     */
    override fun onBackPressed() {
        val canGoBack = binding.editorView.canUndo()
        val hasEdits = getToolHelper().editState.hasEdits()

        if (canGoBack || hasEdits) {
            // Confirming finishes the activity, while the empty lambda makes cancelling do
            // nothing.
            showConfirmDialogDefault(this, null, getString(R.string.popup_back_body), null, { finish() }, {}, 13)
        } else {
            finish()
        }
        val params = android.os.Bundle()
        Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_BACK", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the extra, nothing is decoded here, and the view shows only what editorState
        // already holds.
        val data = intent.getParcelableExtra<RemovedImageData>("data")
        if (data != null) {
            val helper = getToolHelper()
            // Only the Uri's path is read, as a file path, and the same path is stored as
            // rawBitmapPath so later steps can find the file.
            val originPath = data.originUri.path ?: ""
            val originalBitmap = helper.imageUtils.decodeBitmapFile(originPath)
            val maskPath = data.maskUri.path ?: ""
            val maskBitmap = helper.imageUtils.decodeBitmapFile(maskPath)
            // update swaps the state in one step, and the collector in observeStates then pushes
            // the new bitmaps to the view through applyState.
            helper.editorState.update {
                it.copy(
                    originalBitmap = originalBitmap,
                    maskBitmap = maskBitmap,
                    rawBitmapPath = originPath,
                    rawMaskPath = maskPath
                )
            }
        }

        // Listeners, history and the minimap are wired before state collection starts, so the
        // first collected state lands on fully configured views.
        setupUI()
        observeStates()
    }

    private fun setupUI() {
        // Back button
        binding.backButton.setOnClickListener {
            // Shares the confirmation logic of the system back action.
            onBackPressed()
        }

        // The lambda returns performClick()'s result, so a touch counts as consumed only when a
        // click listener handled it.
        binding.maskTouchArea.setOnTouchListener { v, _ ->
            v.performClick()
        }

        // Undo button
        binding.undoButton.setOnClickListener {
            // Strokes in the view are undone first, and saved edits are removed only once no
            // strokes remain. With two strokes and one edit, the first two taps undo strokes and
            // the third deletes the edit.
            if (binding.editorView.canUndo()) {
                binding.editorView.undo()
            } else if (viewModel.editState.hasEdits()) {
                viewModel.deleteLastEdit()
            }
            updateButtonStates()
        }

        // Clear button
        binding.clearButton.setOnClickListener {
            // Both layers are cleared together so that neither can bring back content the other
            // dropped.
            binding.editorView.clearAll()
            viewModel.clearAll()
            updateButtonStates()
        }


        // Set history on bind
        binding.editorView.setHistory(
            undoStack = viewModel.undoStack ?: Stack(),
            redoStack = viewModel.redoStack ?: Stack()
        )

        // Sets the initial enabled state before any stroke or state emission.
        updateButtonStates()

        // Erase tab
        binding.tabLayout.getTabAt(0)?.let { tab ->
            val tabTitle = TabItemBinding.inflate(LayoutInflater.from(this))
            tabTitle.root.text = getString(R.string.remove_background_subtitle_erase)
            tabTitle.root.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eraser, 0, 0, 0)
            tab.customView = tabTitle.root
        }

        // Restore tab
        binding.tabLayout.getTabAt(1)?.let { tab ->
            val tabTitle = TabItemBinding.inflate(LayoutInflater.from(this))
            tabTitle.root.text = getString(R.string.remove_background_subtitle_restore)
            tabTitle.root.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_revert, 0, 0, 0)
            tab.customView = tabTitle.root
        }

        // Tab positions are used directly as brush-mode indices, so tab 0 (erase) and tab 1
        // (restore) must keep the order of the brush mode ordinals.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getToolHelper().setBrushMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener is added first, so selecting a different tab calls setBrushMode. If the
        // state's ordinal is the already-selected tab, only onTabReselected fires and nothing
        // changes.
        binding.tabLayout.getTabAt(getToolHelper().editorState.value.brushMode.ordinal)?.select()

        // Brush size slider
        binding.brushSizeSlider.apply {
            // The brush-size preview circle is visible only while the slider is being dragged.
            this.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    binding.brushSize.visibility = View.VISIBLE
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    binding.brushSize.visibility = View.GONE
                }
            })
            // The slider value is truncated to whole pixels, so 37.8 becomes a 37 px preview and
            // brush.
            this.addOnChangeListener { _, value, _ -> resizeBrushPreview(value.toInt()) }
        }
        // Starts hidden until the first drag.
        binding.brushSize.visibility = View.GONE

        // Each stroke change can toggle undo and clear, so the buttons are refreshed.
        binding.editorView.setOnBrushChangeListener { _, _ -> updateButtonStates() }

        // Set minimap view
        binding.editorView.setMiniMapView(binding.minimap)

        binding.doneButton.setOnClickListener {
            onProcess()
        }
    }

    private fun observeStates() {
        // Each emission redraws the image if needed and refreshes the buttons, because a new state
        // can add or remove edits.
        launchInActivityScope { viewModel.editorState.collect { applyState(it); updateButtonStates() } }
        launchInActivityScope { viewModel.editResult.collect { applyEditResult(it) } }
    }

    fun resizeBrushPreview(sizePx: Int) {
        // The cast requires brushSize to sit directly in a ConstraintLayout. Reassigning
        // layoutParams triggers the relayout, so 40 gives a 40×40 preview and a 40f brush.
        val params = binding.brushSize.layoutParams as ConstraintLayout.LayoutParams
        params.width = sizePx
        params.height = sizePx
        binding.brushSize.layoutParams = params
        binding.editorView.setBrushSize(sizePx.toFloat())
    }

    fun updateButtonStates() {
        // Undo is enabled when either layer has something to undo.
        val hasStrokes = binding.editorView.canUndo()
        binding.undoButton.isEnabled = hasStrokes || viewModel.editState.hasEdits()
        // Clear reads the view's stroke list and the view model's pending edits rather than
        // canUndo.
        binding.clearButton.isEnabled = (binding.editorView.binding.brushImageView as BrushImageView).strokes.isNotEmpty()
                || viewModel.editState.pendingEdits.isNotEmpty()
    }

    /**
     * The crop rect and paths are read before launching. Decoding runs in viewModelScope, so it
     * outlives this activity, and the resulting state update reaches applyState through the
     * collector.
     */
    fun applyEditResult(result: EditorParams) {
        val helper = getToolHelper()
        val cropRect = result.cropRect
        val bitmapPath = result.editingBitmapPath
        val maskBitmapPath = result.maskBitmapPath
        // Reloads the edited bitmaps in the view model's scope
        helper.viewModelScope.launch {
            val bitmap = helper.imageUtils.decodeBitmapFile(bitmapPath)
            val maskBitmap = helper.imageUtils.decodeBitmapFile(maskBitmapPath)
            helper.editorState.update {
                it.copy(
                    originalBitmap = bitmap,
                    maskBitmap = maskBitmap,
                    cropRect = cropRect,
                    rawBitmapPath = bitmapPath,
                    rawMaskPath = maskBitmapPath
                )
            }
        }
        // The history is replaced immediately, before the launched decode has finished.
        binding.editorView.setHistory(result.undoStack, result.redoStack)
    }

    /**
     * Remembers the bitmap instance last loaded into the view, so repeated states don't reload it.
     */
    private var shownBitmap: Bitmap? = null

    private fun applyState(state: RemoveBackgroundEditorUiState) {
        binding.editorView.setBrushMode(state.brushMode)
        // With no original bitmap, only the brush mode is applied.
        val bitmap = state.originalBitmap ?: return
        // This compares identity, not content. A state that only changes brush mode or crop keeps
        // the same instance and does not reset the view, while a fresh decode is a new instance
        // and reloads.
        if (bitmap === shownBitmap) return
        shownBitmap = bitmap
        binding.editorView.setInitialImageBitmap(bitmap)
        // A null mask leaves whatever mask the view already has.
        state.maskBitmap?.let { binding.editorView.setMaskBitmap(it) }
    }

    /** Done: hands the touched-up mask (null when unchanged) back. */
    private fun onProcess() {
        // The timestamp in the file name keeps each export separate. A null mask produces a null
        // Uri and writes no file.
        binding.editorView.exportMask { mask ->
            val uri = mask?.let { Uri.fromFile(getToolHelper().imageUtils.saveAsPng(it, "rmbg_mask_edit_${System.currentTimeMillis()}.png")) }
            // RESULT_OK is sent in both cases, so the caller tells an unchanged mask by the null
            // "mask" extra.
            setResult(RESULT_OK, Intent().putExtra("mask", uri))
            finish()
        }
    }
}
