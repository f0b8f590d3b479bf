package ixvelio.app.remove.screen.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.databinding.ActivityPhotoEditorBinding
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import photoeditor.callbacks.EditorViewModel
import photoeditor.callbacks.SaveBitmapToGallery
import photoeditor.callbacks.GraphicStateChanged
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import xs.GraphicListener

/**
 * The local photo editor: opened from the pickers with the picked image as the "uri" extra; the
 * image is its first history state.
 */
class EditorActivity : BaseToolActivity(), GraphicListener {
    val viewModel by viewModel<EditorViewModel>()
    lateinit var binding: ActivityPhotoEditorBinding

    /** The base's tool helper is the editor's own view model. */
    override fun getToolHelper(): SubscriptionViewModel = viewModel

    /** Set once an interstitial was shown for this editor; the saved popup counts saves then. */
    var showInterAd: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.photoEditorView.setGraphicListener(this)
        lifecycleScope.launch { startEditor(this@EditorActivity) }
    }

    /** The picture as edited, drawn at the source's size; null before the image has loaded. */
    fun renderResultBitmap(): Bitmap? = viewModel.sourceBitmap?.copy(Bitmap.Config.ARGB_8888, false)

    fun saveImage() {
        lifecycleScope.launch { SaveBitmapToGallery(this@EditorActivity).save() }
    }

    /** The editing surface: crop, filter and the graphic layers of text and stickers. */
    fun photoEditorView(): SnapPhotoEditorView = binding.photoEditorView

    /** A layer was added or removed: the layers now shown become the current state's graphics. */
    fun dispatch(event: GraphicStateChanged) {
        val current = viewModel.history.current() ?: return
        viewModel.setEditorState(current.copy(state = event.state))
    }

    /** A text or sticker was just added: the graphic layer is shown over the photo. */
    fun onGraphicAdded() {
        photoEditorView().graphicView.visibility = android.view.View.VISIBLE
    }

    companion object {
        const val companionId = 0

        /** Opens the picked image as the first state, with the filter menu, and shows it. */
        @JvmStatic
        suspend fun startEditor(activity: EditorActivity) {
            val viewModel = activity.viewModel
            if (viewModel.history.current() == null) {
                val uri = IntentCompat.getParcelableExtra(activity.intent, "uri", Uri::class.java) ?: return
                viewModel.setEditorState(EditorState(EditorTool.FILTER, uri))
            }
            EditorViewModel.loadEditorState(viewModel)
            activity.binding.imageView.setImageBitmap(viewModel.sourceBitmap)
        }
    }

    /** The filter being applied to the picture; replaced or stopped when another takes over. */
    var filterJob: kotlinx.coroutines.Job? = null

    /**
     * The user took an adjust slider: the picture follows the adjust values from now on, so a
     * filter still being applied is stopped.
     */
    fun imageUsesSlider() {
        filterJob?.cancel()
    }

    /** The editing surface, as a property for the tool handlers. */
    val photoEditorView: SnapPhotoEditorView get() = binding.photoEditorView

    /**
     * Bakes the edits of the current tool into a new image in the cache and returns its uri; null
     * when the tool has nothing to render or the image could not be written.
     */
    suspend fun applyCurrentEdits(): Uri? {
        val tool = viewModel.currentTool() ?: return null
        val bitmap = photoEditorView.renderToolBitmap(tool, viewModel.sourceBitmap) ?: return null
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val file = java.io.File(cacheDir, "editor_${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                Uri.fromFile(file)
            } catch (e: java.io.IOException) {
                timber.log.Timber.e(e)
                null
            }
        }
    }
}
