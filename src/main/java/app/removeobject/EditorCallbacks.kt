/*
 * Handles editor callbacks whose single argument is cast according to the id fixed at
 * construction: 0 takes a BrushType, 1 a numeric tool index and 2 a Boolean super-erase flag,
 * while 3 and any other id ignore it. A wrong argument type fails with ClassCastException. Id 3
 * either starts the premium job or shows a premium prompt whose result comes back through a new
 * instance with id 2; other ids open the plan screen. invoke always returns Unit.
 */
package app.removeobject

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase as Analytics
import app.brush.BrushType
import util.SnapEditPrefs
import app.listener.FragmentResultCallback
import app.premium.PremiumPlanDialog as PremiumPromptDialog
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class EditorCallbacks(private val activity: RemoveObjectActivity, private val actionId: Int) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any {
        when (actionId) {
            0 -> {
                val type = p1 as BrushType
                val pad = activity.binding().vSnapPad
                // The drawing view enters restore mode only for BrushType.RESTORE; any other type
                // switches it off.
                pad.brush.type = type
                val view = pad.binding
                (view.toolView as SnapDrawingView).setRestoreMode(type == BrushType.RESTORE)
            }
            1 -> {
                val index = (p1 as Number).toInt()
                // Index 2 clears selected ids, the active path, the drawing state and the pad
                // mask, then also logs the brush event below, since only index 1 logs lasso.
                if (index == 2) {
                    val pad = activity.binding().vSnapPad
                    val viewHolder = pad.binding
                    val drawing = viewHolder.toolView as SnapDrawingView
                    drawing.maskSelectedIds.clear()
                    drawing.activePath = null
                    drawing.resetState()
                    drawing.invalidate()
                    activity.binding().vSnapPad.clearMask()
                }
                if (index == 1) {
                    val extras = bundleOf("session_id" to activity.sessionId())
                    Analytics.get().logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO", extras)
                } else {
                    val extras = bundleOf("session_id" to activity.sessionId())
                    Analytics.get().logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", extras)
                }
            }
            2 -> {
                val checked = p1 as Boolean
                activity.binding().optionsPanel.setSuperEraseChecked(checked)
                if (checked) {
                    // Only turning the switch on shows the dialog; turning it off just updates the
                    // panel.
                    SuperEraseDialog().show(activity.supportFragmentManager, null)
                }
            }
            3 -> {
                if (SnapEditPrefs.isPremium()) {
                    val viewModel = activity.viewModel()
                    viewModel.viewModelScope.launch(block = PremiumActionJob(viewModel))
                } else {
                    val fragmentManager = activity.supportFragmentManager
                    val callback = EditorCallbacks(activity, 2)
                    val dialog = PremiumPromptDialog()
                    // The listener is registered before the dialog is shown and is tied to the
                    // activity's lifecycle.
                    fragmentManager.setFragmentResultListener("premium_result", activity, FragmentResultCallback(6, callback))
                    dialog.show(fragmentManager, null)
                }
            }
            else -> {
                activity.resultLauncher.launch(PremiumPlanActivity.createIntent(activity, "select_tier_popup"))
            }
        }
        return Unit
    }
}

private fun Analytics.get() = analytics
