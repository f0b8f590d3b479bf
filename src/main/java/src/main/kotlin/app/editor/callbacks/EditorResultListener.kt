/*
 * Routes results back into the layer editor. One class serves both activity results and fragment
 * results, and the kind given at construction picks the branch. Activity results run a deferred
 * action, insert or replace a background-removed image layer, or apply a resize and record it for
 * undo. Fragment results insert or replace layers from stock photos, shapes or picked images, or
 * replace the background image. The activity's pendingLayerId decides between replacing a layer
 * and adding one, and pendingUndo is set here for pro shapes and run by kind 0 on an OK result.
 */
package app.editor.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.util.AppUtils
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState
import history.LayerAction
import layer.LayerItems
import kotlinx.coroutines.launch
import mapping.ConceptMapper
import util.SnapEditPrefs as PremiumStatus
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import androidx.lifecycle.lifecycleScope

/**
 * The kind is fixed per instance. onActivityResult treats 0 and 1 specially and every other value
 * as a resize, while onFragmentResult treats 3 specially and every other value as a background
 * pick.
 */
class EditorResultListener(
    private val activity: LayerEditorActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // -1 is Activity.RESULT_OK; on any other result code pendingUndo stays set for a
                // later result.
                if (result.resultCode == -1) {
                    val pendingAction = activity.pendingUndo
                    if (pendingAction != null) {
                        pendingAction.invoke()
                    }
                    // Clearing it after running means the action fires once per OK result, and it
                    // is cleared even when nothing was pending.
                    activity.pendingUndo = null
                }
            }
            1 -> {
                val data = result.data
                if (data != null) {
                    val parcelable = data.getParcelableExtra<RemovedImageData>("data")
                    if (parcelable != null) {
                        val pendingLayerId = activity.pendingLayerId
                        // A pending layer id means the new image replaces that layer; without one,
                        // the image becomes a new layer.
                        if (pendingLayerId != null) {
                            val layer = activity.findLayerById(pendingLayerId)
                            // If the id finds no layer, or finds a layer that is not an image, the
                            // result is dropped.
                            val menuImage = layer as? EditorMenuImageItem
                            if (menuImage != null) {
                                val concept = ConceptMapper.toConcept(parcelable, activity.aspectRatio)
                                val parsed = LayerItems.imageItemOf(concept, activity.aspectRatio, menuImage.layerId)
                                if (parsed != null) {
                                    // Position and scale from the old transform are kept; only
                                    // image width, height and aspect width are updated. The
                                    // graphic flag is reset because the layer now holds a cut-out
                                    // image.
                                    activity.replaceLayer(
                                        menuImage,
                                        menuImage.copy(
                                            uri = parsed.uri,
                                            title = parsed.title,
                                            transformInfo = menuImage.transformInfo.copy(
                                                imageWidth = parsed.transformInfo.imageWidth,
                                                imageHeight = parsed.transformInfo.imageHeight,
                                                aspectWidth = parsed.transformInfo.aspectWidth
                                            ),
                                            isGraphic = false,
                                            wasReplaced = true
                                        ),
                                        true
                                    )
                                }
                            }
                        } else {
                            // This uses the same concept mapping as the replace path, but the
                            // activity builds a whole new layer from it.
                            val concept2 = ConceptMapper.toConcept(parcelable, activity.aspectRatio)
                            val imageItem = activity.createLayerFromConcept(concept2)
                            if (imageItem != null) {
                                activity.addLayer(imageItem, true, true)
                            }
                        }
                    }
                }
            }
            else -> {
                val data = result.data
                if (data != null) {
                    val parcelable = data.getParcelableExtra<ResizeActivity.ResizeResult>("data")
                    if (parcelable != null) {
                        // The undo entry is pushed after onResizeResult, so it captures the
                        // background item as it stands once onResizeResult has returned, together
                        // with the resize result itself.
                        activity.onResizeResult(parcelable)
                        activity.pushUndoState(UndoRedoLayerState(activity.getLayerController().backgroundItem, LayerAction.RESIZE, null, null, parcelable))
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            3 -> {
                // Both fragment branches animate the menu layout to its target height before
                // reading the bundle, even when the bundle holds nothing usable.
                activity.binding.menuLayout.run { animateHeight(targetHeight) }
                val androidParcelable = bundle.getParcelable<Parcelable>("data")
                if (androidParcelable != null) {
                    when (androidParcelable) {
                        is StockPhotoItem -> {
                            val pendingLayerId = activity.pendingLayerId
                            if (pendingLayerId != null) {
                                val layer = activity.findLayerById(pendingLayerId)
                                val menuImage = layer as? EditorMenuImageItem
                                if (menuImage != null) {
                                    // The update runs as a coroutine in the activity's lifecycle
                                    // scope, so this callback returns before the update finishes.
                                    activity.lifecycleScope.launch {
                                        StockPhotoLayerUpdater(androidParcelable, activity, menuImage)
                                    }
                                }
                            } else {
                                activity.lifecycleScope.launch {
                                    StockPhotoLayerAdder(androidParcelable, activity).add()
                                }
                            }
                        }
                        is Uri -> {
                            // A picked uri goes through background removal first, flagged as
                            // coming from the editor, and the activity is started through
                            // resizeLauncher.
                            val intent = Intent(activity, DetectAndRemoveBackgroundActivity::class.java)
                                .putExtra("FROM_EDITOR", true)
                            intent.data = androidParcelable
                            activity.resizeLauncher.launch(intent)
                        }

                        is ImageGraphicShape -> {
                            // For a pro shape without a valid subscription, the shape is stored in
                            // pendingUndo as a deferred action with kind 0 and the premium sheet
                            // shows instead of applying it.
                            if (AppUtils.orFalse(androidParcelable.requiredPro) && !PremiumStatus.isSubscriptionValid()) {
                                activity.pendingUndo = PendingShapeAction(activity, androidParcelable, 0)
                                activity.showPremiumSheet()
                            } else {
                                activity.applyShape(androidParcelable)
                            }
                        }

                        else -> { /* no-op */ }
                    }
                }
            }
            else -> {
                activity.binding.menuLayout.run { animateHeight(targetHeight) }
                val parcelable = bundle.getParcelable<Parcelable>("data")
                if (parcelable != null) {
                    // Every accepted type is reduced to a uri for replaceBackgroundImage. A stock
                    // photo without a url, or any other type, returns without changing the
                    // background.
                    val parsedUri: Uri = when (parcelable) {
                        is Uri -> parcelable
                        is StockPhotoItem -> {
                            val url = parcelable.url ?: return
                            Uri.parse(url) ?: return
                        }
                        is ImageGraphicShape -> {
                            if (AppUtils.orFalse(parcelable.requiredPro) && !PremiumStatus.isSubscriptionValid()) {
                                // This is the same premium gate as in the layer branch, but with
                                // kind 1 for the background path; the return skips
                                // replaceBackgroundImage.
                                activity.pendingUndo = PendingShapeAction(activity, parcelable, 1)
                                activity.showPremiumSheet()
                                return
                            }
                            // The shape's path is requested at the canvas aspect ratio's width and
                            // height and then parsed as the new background uri.
                            val path = parcelable.getResizePath(
                                activity.aspectRatio.width,
                                activity.aspectRatio.height
                            )
                            Uri.parse(path)
                        }
                        else -> return
                    }
                    activity.replaceBackgroundImage(parsedUri)
                }
            }
        }
    }
}

/**
 * Wraps the handler's invoke as a () -> Unit so it fits pendingUndo; kind is 0 from the layer
 * branch and 1 from the background branch.
 */
private fun PendingShapeAction(activity: LayerEditorActivity, shape: ImageGraphicShape, kind: Int): () -> Unit = ImageShapeActionHandler(activity, shape, kind)::invoke
