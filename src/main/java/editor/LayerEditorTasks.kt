/*
 * Holds the layer editor's template load and the coroutine task objects that the editor launches.
 * loadTemplate builds the background, adds the concepts, and shows the layers. It then empties the
 * undo and redo lists and records the current states as saved, keeping loading on throughout. A
 * runtime failure becomes a TemplateLoadError in editorState, while cancellation is rethrown.
 * RetryLoadTask removes the image and text views before loading again, and the other tasks each
 * forward to one helper.
 */
package editor

import app.editor.callbacks.AddConceptsSuspend
import app.editor.callbacks.BuildBackgroundFromTemplate
import app.editor.callbacks.ResizeLayerApplier
import app.editor.callbacks.SaveBackgroundImage
import app.editor.callbacks.ShowLayersSuspend
import app.editor.callbacks.TextColorClickHandler
import app.editor.callbacks.addGraphicShape
import app.editor.callbacks.selectLayer
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import layer.LayerItems
import state.ErrorState
import kotlin.coroutines.Continuation

/** A template that could not be put on the canvas; the editor tries again. */
class TemplateLoadError(cause: Throwable? = null) : ErrorState(cause)

/** Puts [template] on the canvas: its background, then each concept as a layer in order; the history starts empty and saved. */
suspend fun loadTemplate(activity: LayerEditorActivity, template: Template) {
    val viewModel = activity.viewModel
    /**
     * Loading is turned on before any step and turned off in finally, whether the load succeeds,
     * fails or is cancelled.
     */
    viewModel.setLoading(true)
    try {
        BuildBackgroundFromTemplate(template, activity)()
        // coroutineScope waits for every child coroutine that the concept adder starts before the
        // next step runs.
        coroutineScope(AddConceptsSuspend(template.concepts, activity, ArrayList<Any>(), null) as suspend CoroutineScope.() -> Unit)
        (ShowLayersSuspend(activity, null) as suspend (Any?) -> Unit)(null)
        // History is cleared only after all layers are in place, so the load itself leaves no undo
        // or redo steps.
        viewModel.undoRedo.undoStates.clear()
        viewModel.undoRedo.redoStates.clear()
        // The snapshot taken here becomes the saved baseline for the freshly loaded canvas.
        viewModel.savedStates = viewModel.undoRedo.currentStates()
        activity.updateUndoRedoButtons()
        // Setting editorState to null clears any earlier error, such as the one a failed earlier
        // try left behind.
        viewModel.editorState.value = null
        activity.onTemplateLoaded()
    } catch (e: CancellationException) {
        // CancellationException is a RuntimeException, so it must be rethrown here; otherwise the
        // next branch would turn a cancellation into a TemplateLoadError.
        throw e
    } catch (e: RuntimeException) {
        // Only RuntimeExceptions become an error state; any other Throwable passes out after
        // finally runs.
        viewModel.editorState.value = TemplateLoadError(e)
    } finally {
        viewModel.setLoading(false)
    }
}

fun clearLayers(activity: LayerEditorActivity) {
    activity.getLayerController().items = emptyList()
    val container = activity.getPreview().layerContainerView
    val background = container.backgroundView
    // Walks the children from last to first, so removing one does not shift the indices still to
    // visit.
    for (i in container.childCount - 1 downTo 0) {
        val child = container.getChildAt(i)
        // Only image and text layer views are removed; the background view and any other children
        // stay.
        if (child != background && (child is layer2.ImageItemView || child is layer2.TextItemView)) container.removeView(child)
    }
}

class LoadTemplateTask(
    continuation: Continuation<*>?,
    private val template: Template,
    private val activity: LayerEditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTemplate(activity, template)
}

/** The same load, while the template's thumbnail shows in place of the canvas. */
class LoadTemplateWithThumbnailTask(
    continuation: Continuation<*>?,
    private val template: Template,
    private val activity: LayerEditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTemplate(activity, template)
}

class RetryLoadTask(private val activity: LayerEditorActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        clearLayers(activity)
        // Reloads activity.template, the template the activity holds, not one passed in.
        loadTemplate(activity, activity.template)
    }
}

/** The save: the layers, rendered at the template's size, go to the gallery. */
class RefreshTask(private val activity: LayerEditorActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SaveBackgroundImage(activity)()
}

/** The resize screen's result: the canvas takes the new size and the layers are fitted into it. */
class ResizeTask(
    private val activity: LayerEditorActivity,
    private val result: ResizeActivity.ResizeResult,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * One run of the task calls apply once on a new ResizeLayerApplier.
     */
    override suspend fun invoke(scope: CoroutineScope) = ResizeLayerApplier(activity, result).apply()
}

class AddShapeLayerTask(
    private val shape: ImageGraphicShape,
    private val activity: LayerEditorActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addGraphicShape(shape, activity)
}

/** A picked graphic replaces [item]'s image, keeping the layer's place and scale. */
class ReplaceShapeTask(
    private val shape: ImageGraphicShape,
    private val activity: LayerEditorActivity,
    private val item: EditorMenuImageItem,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Builds an image item from the shape only to take its uri, title and size; it reuses
        // item's layer id.
        val graphic = LayerItems.imageItemOf(shape, activity.aspectRatio, item.layerId)
        // When persistImage returns null, the layer is left untouched.
        val uri = activity.viewModel.persistImage(graphic.uri) ?: return
        // Takes the new graphic's image width, image height and aspectWidth; every other transform
        // field stays as it was in item.
        val transform = item.transformInfo.copy(
            imageWidth = graphic.transformInfo.imageWidth,
            imageHeight = graphic.transformInfo.imageHeight,
            aspectWidth = graphic.transformInfo.aspectWidth
        )
        // The replacement copy is flagged isGraphic and wasReplaced.
        activity.replaceLayer(item, item.copy(uri = uri, title = graphic.title, transformInfo = transform, isGraphic = true, wasReplaced = true), true)
    }
}

class SelectLayerTask(
    private val animate: Boolean,
    private val activity: LayerEditorActivity,
    private val layerId: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = selectLayer(animate, activity, layerId)
}

/**
 * Returns a bound reference to the invoke of a new TextColorClickHandler, so each call of
 * TextColorCallback makes its own handler.
 */
fun TextColorCallback(activity: LayerEditorActivity): (EditorMenuTextItem, String) -> Unit = TextColorClickHandler(activity)::invoke
