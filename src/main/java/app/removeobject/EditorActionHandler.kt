/*
 * Runs one editor or popup action picked by the integer fixed at construction, so an instance can
 * be handed out as a no-argument callback. Ids 0 to 4 answer the revert and back popups and log
 * analytics events tagged with the session id. Id 5 hides the popup, 6 applies high-quality mask
 * mode, 7 routes mode 6 through the activity's action gate, and any other id calls onDismiss.
 */
package app.removeobject

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase as Analytics
import app.callback.MultiCase
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class EditorActionHandler(private val activity: RemoveObjectActivity, private val actionId: Int) : Function0<Unit> {

    override operator fun invoke() {
        handleAction()
    }

    fun handleAction() {
        when (actionId) {
            0 -> {
                val extras = bundleOf("session_id" to activity.sessionId())
                Analytics.get().logEvent("POPUP_REVERT_CLICK_REVERT", extras)
                val viewModel = activity.viewModel()
                // The revert runs as a coroutine in the view model's scope after the event is
                // logged.
                viewModel.viewModelScope.launch(block = RevertJob(viewModel))
            }
            1 -> {
                val extras = bundleOf("session_id" to activity.sessionId())
                Analytics.get().logEvent("POPUP_REVERT_CLICK_CANCEL", extras)
            }
            2 -> {
                activity.showRevertDialog()
            }
            3 -> {
                val extras = bundleOf("session_id" to activity.sessionId())
                Analytics.get().logEvent("POPUP_BACK_CLICK_OK", extras)
                activity.finish()
            }
            4 -> {
                val extras = bundleOf("session_id" to activity.sessionId())
                Analytics.get().logEvent("POPUP_BACK_CLICK_CANCEL", extras)
            }
            5 -> {
                val stateFlow = activity.viewModel().editorUiState
                // update applies the copy atomically, so a concurrent state change is not lost.
                stateFlow.update { it.copy(isPopupShown = false) }
            }
            6 -> {
                // The restore mask is read from the pad at the moment the action runs.
                activity.viewModel().setMaskMode(QualityLevel.HIGH, activity.binding().vSnapPad.getRestoreMaskBitmap())
            }
            7 -> {
                // The high-quality restore runs once the gate lets it through.
                val trial = EditorActionHandler(activity, 6)
                activity.actionGate().request(activity, MultiCase(24, trial, activity))
            }
            else -> activity.viewModel().onDismiss()
        }
    }
}

private fun Analytics.get() = analytics
