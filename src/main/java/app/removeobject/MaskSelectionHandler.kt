/*
 * Handles two-argument editor callbacks chosen by the id fixed at construction, casting both
 * arguments per id. Id 0 follows the brush slider: while the session is active it sizes the
 * preview and converts the on-screen size to a stroke size, otherwise it hides the preview. Id 1
 * toggles one mask id in the drawing view. Id 2 applies a selection change for a list of ids and
 * opens the revert dialog. Any other id selects one object in the auto AI tool and dismisses.
 */
package app.removeobject

import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase as Analytics
import kotlin.jvm.functions.Function2
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView

class MaskSelectionHandler(private val activity: RemoveObjectActivity, private val actionId: Int) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(first: Any?, second: Any?) {
        when (actionId) {
            0 -> {
                val isInSession = first as Boolean
                val sizePx = (second as Number).toInt()
                if (isInSession) {
                    activity.binding().brushPreview.visibility = View.VISIBLE
                    val params = activity.binding().brushPreview.layoutParams
                    params.width = sizePx
                    params.height = sizePx
                    // Layout params are reassigned so the new size is applied.
                    activity.binding().brushPreview.layoutParams = params
                    activity.binding().brushPreview.invalidate()
                    val pad = activity.binding().vSnapPad
                    val radiusScreen = sizePx.toFloat()
                    pad.brushSize = radiusScreen
                    val drawingView = pad.engine
                    val bounds = drawingView
                    val innerRect = drawingView
                    val imgW = bounds.realZoom
                    // bounds and innerRect are the same engine, so with realZoom 4 and zoom 2 this
                    // is 4 / (4 / 2) = 2, and a 60 px slider gives a stroke size of 60 / 2 / 2 =
                    // 15.
                    val relativeWidth = imgW / (innerRect.realZoom / innerRect.zoom)
                    val denominator = relativeWidth
                    val normalized = radiusScreen / denominator / 2
                    pad.brushState.strokeSize = normalized
                    val params2 = bundleOf("session_id" to activity.sessionId())
                    Analytics.get().logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", params2)
                } else {
                    activity.binding().brushPreview.visibility = View.GONE
                }
            }
            1 -> {
                val maskId = first as String
                val isChecked = second as Boolean
                if (isChecked) {
                    // maskId must parse as an Int, or toInt throws before the selection changes.
                    val extras = bundleOf("session_id" to activity.sessionId(), "mask_id" to maskId.toInt())
                    Analytics.get().logEvent("REMOVE_OBJECT_OBJECT_SELECT", extras)
                } else {
                    val extras = bundleOf("session_id" to activity.sessionId(), "mask_id" to maskId.toInt())
                    Analytics.get().logEvent("REMOVE_OBJECT_OBJECT_DESELECT", extras)
                }
                val pad = activity.binding().vSnapPad
                val drawingView = pad.binding
                val view = drawingView.toolView as SnapDrawingView
                val ids = view.maskSelectedIds
                // Membership decides whether the id is added or removed; isChecked only picks
                // which event is logged.
                if (ids.contains(maskId)) {
                    ids.remove(maskId)
                } else {
                    ids.add(maskId)
                }
                view.invalidate()
                activity.refreshUi()
            }
            2 -> {
                val ids = first as List<*>
                val isSelected = second as Boolean
                // Ids are turned into strings, so any element type is accepted.
                activity.binding().vSnapPad.updateMaskSelection(ids.map { it.toString() }, isSelected)
                activity.showRevertDialog()
            }
            else -> {
                val maskId = first as String
                val isChecked = second as Boolean
                if (isChecked) {
                    val extras = bundleOf("session_id" to activity.sessionId(), "mask_id" to maskId.toInt())
                    Analytics.get().logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK", extras)
                } else {
                    val extras = bundleOf("session_id" to activity.sessionId(), "mask_id" to maskId.toInt())
                    Analytics.get().logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK", extras)
                }
                // A set of just this id is passed, with isChecked as the new state.
                activity.binding().autoAiTool.selectObjectsByIds(setOf(maskId), isChecked)
                activity.refreshUi()
                activity.viewModel().onDismiss()
            }
        }
    }
}

private fun Analytics.get() = analytics
