/*
 * Dispatches editor behaviour by an integer index. Invoking it either builds a helper for the
 * editor activity or performs a navigation or save step. Indices 0 and 1 build list controllers
 * whose callback is an EditorPickHandler with the same index, so later picks in that list route
 * back through the handler. For a non-premium save, it logs the save event and then runs
 * SaveWithWatermarkCoroutine on the IO dispatcher in the view model's scope.
 */
package app.norvitra

import android.content.Intent

import androidx.core.os.bundleOf

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import premium.isPremiumUser

import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.editor.backdrop.BackdropController
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.picker.PermissionHelper
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

// index 0..2 create editor helpers, higher indices run an editor action
class EditorAction(
    private val activity: NorviTraEditorActivity,
    private val index: Int,
) : () -> Any {
    /**
     * The return type is Any so one callable can hand back a controller, a PermissionHelper or
     * Unit, and callers must cast to what their index yields.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val controller: BaseListEpoxyController<ClothItem> = BackdropController()
                controller.callback = EditorPickHandler(activity, 0)
                controller
            }
            1 -> {
                val controller: BaseListEpoxyController<ClothItem> = ClothController()
                controller.callback = EditorPickHandler(activity, 1)
                controller
            }
            2 -> PermissionHelper(activity)
            else -> {
                performAction()
                Unit
            }
        }
    }

    /**
     * Any index not matched here falls to the else branch and saves without watermark;
     * EditorObserver builds indices 6 and 7 for after an ad or a purchase, and both take that
     * branch.
     */
    fun performAction() {
        when (index) {
            3 -> activity.finish()
            4 -> {
                // Passes false for KEY_FROM_ONBOARDING, and finishing afterwards removes the
                // editor from the back stack.
                val intent = Intent(activity, NorviTraHomeComposeActivity::class.java)
                    .putExtra("KEY_FROM_ONBOARDING", false)
                activity.startActivity(intent)
                activity.finish()
            }
            5 -> {
                if (isPremiumUser()) {
                    activity.saveWithoutWatermark()
                } else {
                    val state = activity.editorState()
                    Firebase.analytics.logEvent(
                        "PASSPORT_MAKER_EDITOR_CLICK_SAVE",
                        bundleOf(
                            "background" to state.backdrop?.path.toString(),
                            "cloth" to state.cloth,
                        ),
                    )
                    // The template, URI and state are captured here, before the launch, so the IO
                    // coroutine works on these values rather than reading the activity itself.
                    val viewModel = activity.viewModel
                    val template = activity.currentTemplate()
                    val uri = activity.intent?.data
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SaveWithWatermarkCoroutine(viewModel, template, uri, state),
                    )
                }
            }
            else -> activity.saveWithoutWatermark()
        }
    }
}
