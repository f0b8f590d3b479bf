/*
 * Hosts the sky wizard. onCreate wires the buttons, touch targets and sliders to small listener
 * classes by index, sets the sky controller on the background list and starts two collectors. Each
 * uiState13 value updates the preview bitmap when it has an editBitmap and then goes to
 * SkyWizardUiUpdater. Each isBusy value goes to SkyWizardLoadingUpdater, and collectLatest cancels
 * a pass still running when a newer value comes. Sky taps return through onSkySelected, which
 * records them on the model's undo stack. Saving reaches model.save from either the launcher's
 * result or the sky_wizard fragment result.
 */
package ixvelio.app.remove.screen.skywizard

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import app.base.BaseEditorActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.databinding.SkyWizardBinding
import ixvelio.app.remove.screen.photoeditor.filter.ViewFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Replaces the sky of the picked photo: the server finds the sky, the user picks one and saves. */
class SkyWizardActivity : BaseEditorActivity() {

    val binding: SkyWizardBinding by lazy(LazyThreadSafetyMode.NONE) {
        SkyWizardBinding.inflate(layoutInflater)
    }

    private val model: SkyWizardViewModel by viewModel()

    @JvmField
    val backgroundController = SkyBackgroundSelectionController(this)

    @JvmField
    val pickerLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            model.save()
        }
    }

    @JvmField
    val sharedState = lazy { ads.LiveEvent() }

    override fun getViewModel(): SkyWizardViewModel = model

    override fun getBottomBar(): EditorBottomBar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.toolbar, R.string.service_sky_wizard_title)
        binding.backgroundList.setController(backgroundController)
        binding.btnRetry.setOnClickListener(SkyWizardClickListener(this, 0))
        binding.undoButton.setOnClickListener(SkyWizardClickListener(this, 1))
        binding.redoButton.setOnClickListener(SkyWizardClickListener(this, 2))
        binding.compareButton.setOnTouchListener(SkyWizardTouchListener(this, 1))
        binding.editorView.setOnTouchListener(SkyWizardTouchListener(this, 0))
        binding.filterButton.setOnClickListener { toggleFilterPanel() }
        binding.skyAlphaSlider.addOnChangeListener(SkyWizardSliderListener(this, 0))
        binding.filterAlphaSlider.addOnChangeListener(SkyWizardSliderListener(this, 1))
        binding.skyAlphaSlider.addOnSliderTouchListener(SkyWizardSliderListener2(0))
        binding.filterAlphaSlider.addOnSliderTouchListener(SkyWizardSliderListener2(1))
        binding.saveButton.setOnClick { setupEditor() }
        // A fragment result posted under the sky_wizard key saves at once; its bundle is ignored.
        supportFragmentManager.setFragmentResultListener("sky_wizard", this) { _, _ -> model.save() }
        lifecycleScope.launch {
            model.uiState13.collectLatest { state ->
                (state as SkyWizardUiModel).editBitmap?.let { binding.previewView.setImageBitmap(it) }
                SkyWizardUiUpdater(this@SkyWizardActivity, null).invoke(state, null)
            }
        }
        lifecycleScope.launch {
            model.isBusy.collectLatest { SkyWizardLoadingUpdater(this@SkyWizardActivity, null).invoke(it, null) }
        }
    }

    override fun setupEditor() {
        ViewFactory(this, 11).invoke()
    }

    /**
     * A new choice pushes its url and clears the redo stack, so a new pick ends the redo history.
     */
    fun onSkySelected(url: String) {
        model.undoStack.push(url)
        model.redoStack.clear()
        // Mask 16367 replaces only selectedItemId.
        model.updateUi { SkyWizardUiModel.copy(it, null, null, null, 0, url, 0f, 0f, null, null, null, false, false, null, null, 16367) }
        updateUndoRedoButtons()
    }

    /**
     * Call this after any change to the stacks so the buttons match them; an empty stack disables
     * its button.
     */
    fun updateUndoRedoButtons() {
        binding.undoButton.isEnabled = model.undoStack.isNotEmpty()
        binding.redoButton.isEnabled = model.redoStack.isNotEmpty()
    }

    /**
     * Any visibility other than VISIBLE, such as INVISIBLE, becomes VISIBLE.
     */
    fun toggleFilterPanel() {
        binding.filterLayout.visibility = if (binding.filterLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
