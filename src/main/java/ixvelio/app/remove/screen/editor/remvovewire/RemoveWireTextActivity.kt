/*
 * Editor screen that removes either wires or text from a photo, with the mode read from the view
 * model's title string. The remove button runs execute with forceRemove set, and touches on the
 * overlay undo the last change while the canvas accepts clicks. State reaches the views through a
 * collector and a UI observer, each started in its own activity-scoped coroutine in onCreate.
 * showBitmapOnCanvas gives the canvas, result and preview views one fitted size so the layers line
 * up.
 */
package ixvelio.app.remove.screen.editor.remvovewire

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import app.base.BaseEditorActivity
import app.base.SubscriptionViewModel
import app.editor2.EditorViewModel
import app.editor2.RemoveWireTextCollector
import app.editor2.RemoveWireTextUiObserver
import app.editor2.execute
import app.editor2.saveResult
import app.onboarding.UiHelpers.launchInActivityScope
import app.removeobject.DialogButtonItem
import app.ui.binding.RemoveWireTextBinding
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class RemoveWireTextActivity : BaseEditorActivity() {

    private val wireTextViewModel: EditorViewModel by koinViewModel()

    override fun getViewModel(): EditorViewModel = wireTextViewModel

    /**
     * NONE skips locking, so the binding is built on first use, which is setContentView in
     * onCreate on the main thread.
     */
    val binding: RemoveWireTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        RemoveWireTextBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.topAppBar.apply {
            setSaveButtonVisible(false)
            setBackButtonVisible(false)
            onClicksListener = DialogButtonItem(this@RemoveWireTextActivity, 1)
        }

        // Only the exact string "remove_text" gives the text title; any other value gets the wire
        // title.
        val titleRes = if (viewModel.getTitle() == "remove_text") {
            R.string.service_remove_text_title
        } else {
            R.string.service_remove_wire_title
        }

        setupBottomBar(binding.bottomBar, titleRes)

        binding.removeButton.setOnClickListener {
            viewModel.execute(forceRemove = true)
        }

        // Fires on every motion event, not only on taps, and always returns true, so touches never
        // reach views under the overlay.
        binding.overlayView.setOnTouchListener { _, _ ->
            if (viewModel.canClickCanvas) {
                viewModel.undoLastChanges()
            }
            true
        }

        // Only "remove_wire" selects the wire message; any other title shows the text message.
        binding.noResultText.text = if (viewModel.getTitle() == "remove_wire") {
            getString(R.string.remove_wire_no_object_found)
        } else {
            getString(R.string.remove_text_no_object_found)
        }

        launchInActivityScope(this) {
            RemoveWireTextCollector(this@RemoveWireTextActivity).collect()
        }

        launchInActivityScope(this) {
            RemoveWireTextUiObserver(this@RemoveWireTextActivity).observe()
        }
    }

    override fun setupEditor() {
        // viewModelScope outlives the activity, so the save keeps running after a finish until the
        // view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.saveResult()
        }
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getToolHelper(): SubscriptionViewModel {
        return viewModel
    }

    /** The mask preview and preview canvas take the same size, so the mask lies on the image. */
    fun showBitmapOnCanvas(canvas: ImageView, bitmap: Bitmap) {
        // post waits for the frame's layout; an unmeasured frame has width 0, the scale is 0 and
        // nothing is resized. Example: a 1080x1500 frame and a 2000x1000 bitmap give min(0.54,
        // 1.5) = 0.54, so each view becomes 1080x540.
        val frame = canvas.parent as View
        frame.post {
            val scale = minOf(frame.width.toFloat() / bitmap.width, frame.height.toFloat() / bitmap.height)
            if (scale > 0f) {
                for (view in listOf(canvas, binding.resultImage, binding.previewCanvas)) {
                    view.updateLayoutParams {
                        width = (bitmap.width * scale).toInt()
                        height = (bitmap.height * scale).toInt()
                    }
                }
            }
        }
    }
}
