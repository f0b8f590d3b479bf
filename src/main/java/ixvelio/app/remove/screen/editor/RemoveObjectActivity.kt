/*
 * Runs the remove-object editor screen. onCreate inflates the binding, reads the sample-image
 * flag, wires the remove button, top bar, tool-mode switch, manual brush tools and options switch
 * to small handler objects, and hands an image to the view model. onInitialized then starts
 * coroutines that collect the view model's screen state, original bitmap, removed mask ids and
 * detected objects into the UI. Detected objects go to both the pad and the Auto-AI list, and
 * refreshUi keeps the list's selection in step with the ids marked on the pad. Both tutorial tips
 * share one overlay and record their dismissal in preferences.
 */
package ixvelio.app.remove.screen.editor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity
import app.remove.listeners.AutoAiMode
import app.remove.listeners.LazyViewStub
import app.removeobject.DataCollector
import app.removeobject.DialogButtonItem
import app.removeobject.EditorCallbacks
import app.removeobject.EditorActionHandler
import app.removeobject.MaskSelectionHandler
import app.removeobject.RemoveClickListener
import app.removeobject.RewardGate
import app.removeobject.RemoveObjectViewModel
import app.removeobject.SaveResultListener
import app.removeobject.ScreenStateCollector
import app.removeobject.StateCollector
import binding.RemoveObjectTutorialBinding
import app.ui.binding.RemoveObjectBinding
import ixvelio.app.remove.R
import core.AppContext
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView
import kotlinx.coroutines.launch
import util.SnapEditPrefs
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** Remove-object editor: the pad (brush, lasso, AI boxes) over the picked image and the Auto-AI list. */
class RemoveObjectActivity : BaseToolActivity() {

    private val removeViewModel: RemoveObjectViewModel by koinViewModel()

    private val removeBinding: RemoveObjectBinding by lazy(LazyThreadSafetyMode.NONE) {
        RemoveObjectBinding.inflate(layoutInflater)
    }

    @JvmField
    var tutorialBinding: RemoveObjectTutorialBinding? = null

    @JvmField
    var viewStub: LazyViewStub? = null

    @JvmField
    val tag: String = "RemoveObjectActivity"

    @JvmName("getBinding")
    fun binding(): RemoveObjectBinding = removeBinding

    @JvmName("getViewModel")
    fun viewModel(): RemoveObjectViewModel = removeViewModel

    @JvmName("getSessionId")
    fun sessionId(): String = removeViewModel.sessionId ?: ""

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(removeBinding.root)
        // A missing extra counts as not a sample image.
        isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)
        removeBinding.btnRemove.setClickListener(RemoveClickListener(this, 0))
        removeBinding.topAppBar.onClicksListener = DialogButtonItem(this, 0)
        // The manual tools show only in MANUAL and the Auto-AI list only in AUTO; entering AUTO
        // starts a scan, and the list's spinner shows only when scanObjects returns true.
        removeBinding.modeHolder.onToolSelectedListener = {
            removeBinding.vSnapPad.setCurrentTool(it)
            removeBinding.manualTools.visibility = if (it == AutoAiMode.MANUAL) View.VISIBLE else View.GONE
            removeBinding.autoAiTool.visibility = if (it == AutoAiMode.AUTO) View.VISIBLE else View.GONE
            if (it == AutoAiMode.AUTO && removeViewModel.scanObjects()) removeBinding.autoAiTool.setLoadingVisibility(true)
        }
        // The number given to each handler picks its action: the same class serves
        // toggleMaskSelect with 1 and onBrushSizeChanged with 0.
        removeBinding.vSnapPad.toggleMaskSelect = MaskSelectionHandler(this, 1)::invoke
        removeBinding.manualTools.onBrushTypeChanged = EditorCallbacks(this, 0)::invoke
        removeBinding.manualTools.onTabChanged = EditorCallbacks(this, 1)::invoke
        removeBinding.manualTools.onBrushSizeChanged = MaskSelectionHandler(this, 0)::invoke
        // The switch's new checked state goes to the third editor callback.
        removeBinding.optionsPanel.setOnSwitchClickListener { EditorCallbacks(this, 2)((it as SwitchCompat).isChecked) }
        // Opened without a "uri" (editor preview, a feature switch), it takes the editing image.
        (intent.getParcelableExtra<Uri>("uri") ?: getToolHelper().bitmapHandler.getTempImageFile().takeIf { it.exists() }?.let(Uri::fromFile))
            ?.let { removeViewModel.loadImage(it) }
    }

    override fun onInitialized() {
        // Every collector runs in lifecycleScope, so all of them stop when the activity is
        // destroyed.
        lifecycleScope.launch { removeViewModel.screenState.collect(ScreenStateCollector(this@RemoveObjectActivity, 0)) }
        lifecycleScope.launch { removeViewModel.originalImage.bitmap.collect(ScreenStateCollector(this@RemoveObjectActivity, 1)) }
        lifecycleScope.launch { removeViewModel.removedMaskIds.collect(ScreenStateCollector(this@RemoveObjectActivity, 2)) }
        lifecycleScope.launch { removeViewModel.detectedObjects.collect { showDetectedObjects(it) } }
        lifecycleScope.launch(block = DataCollector(removeViewModel))
        lifecycleScope.launch(block = StateCollector(removeViewModel))
    }

    fun showEditorUi() {
        removeBinding.root.visibility = View.VISIBLE
    }

    fun loadBitmap(padView: IxveLioPadView, bitmap: Bitmap) {
        // post runs the call on the main thread after the work already queued for the pad.
        padView.post { padView.setImageBitmap(bitmap) }
    }

    fun showRevertDialog() {
        showConfirmDialog(
            getString(R.string.popup_revert_title), getString(R.string.popup_revert_body), getString(R.string.common_cancel),
            getString(R.string.popup_revert_button), { EditorActionHandler(this, 0).handleAction() }, { EditorActionHandler(this, 1).handleAction() }
        )
    }

    fun actionGate(): RewardGate = RewardGate

    private fun showTutorialTip(autoAi: Boolean) {
        // Without an inflated tutorial overlay, no tip is shown.
        val tutorial = tutorialBinding ?: return
        // The overlay shows either the Auto-AI tip or the brush tip, never both.
        tutorial.autoAiTip.visibility = if (autoAi) View.VISIBLE else View.GONE
        tutorial.brushTip.visibility = if (autoAi) View.GONE else View.VISIBLE
        tutorial.root.visibility = View.VISIBLE
    }

    fun showAutoAiTutorial() = showTutorialTip(true)

    fun showBrushTutorial() = showTutorialTip(false)

    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
    }

    fun dismissAutoAiTutorial() {
        SnapEditPrefs.putBooleanPref(AppContext.get(), "SHOWN_AI_TUTORIAL", true)
        hideTutorial()
    }

    fun dismissBrushTutorial() {
        // Each tip has its own preference key, so dismissing one records nothing for the other.
        SnapEditPrefs.putBooleanPref(AppContext.get(), "show_brush", true)
        hideTutorial()
    }

    fun selectAutoAi() {
        hideTutorial()
        removeBinding.modeHolder.selectTool(AutoAiMode.AUTO)
    }

    fun showDetectedObjects(objects: List<DetectObjectModel>) {
        // The same list feeds the pad's boxes and the Auto-AI list, so both show one set of
        // objects.
        removeBinding.vSnapPad.setDetectedObjects(objects)
        removeBinding.autoAiTool.setObjects(objects)
    }

    fun refreshUi() {
        // Pad marks drive the list: every listed id not marked is deselected, then every marked id
        // is selected; e.g. list ids {1, 2, 3} and pad {2} deselect 1 and 3 and select 2.
        val marked = removeBinding.vSnapPad.getSelectedIds().toSet()
        with(removeBinding.autoAiTool) {
            selectObjectsByIds(adapter.getList().map { it.requiredMaskId }.toSet() - marked, false)
            selectObjectsByIds(marked, true)
        }
    }

    /**
     * Registered as a field, before the activity starts, as registerForActivityResult requires;
     * each result goes to SaveResultListener.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SaveResultListener(this)::onActivityResult)

    companion object {
        @JvmField
        val REQUEST_CODE = 0

        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val initMarker = 0

        @JvmField
        val stableFlag = 0
    }
}
