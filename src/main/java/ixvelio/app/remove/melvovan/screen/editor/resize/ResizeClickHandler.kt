/*
 * Turns clicks on the resize screen into actions on ResizeActivity: onClick branches on the
 * actionId fixed at construction, and invoke handles a template picked from the list. Each branch
 * logs a Firebase Analytics event. Depending on the branch, the handler finishes the activity,
 * changes the resize type, opens a custom-size dialog or applies an aspect ratio. The done action
 * returns a ResizeResult to the caller only when the chosen ratio differs from the starting one.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.template.dialog.CustomSizeDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * One instance serves one button. Any actionId other than 1 to 4 opens the custom-size dialog.
 */
class ResizeClickHandler(
    private val activity: ResizeActivity,
    private val actionId: Int,
) {

    fun onClick(v: View) {
        when (actionId) {
            1 -> {
                activity.finish()
                Bundle()
            }
            2 -> {
                // An unchanged ratio closes the screen without setting a result.
                if (activity.resizeData.aspectRatio == activity.currentAspectRatio) {
                    activity.finish()
                } else {
                    Firebase.analytics.logEvent(
                        "SNAP_BG_RESIZE_CLICK_DONE",
                        bundleOf(
                            "width" to activity.currentAspectRatio.width,
                            "height" to activity.currentAspectRatio.height,
                            "type" to activity.type
                        )
                    )
                    // The "data" extra carries the starting ratio, the chosen ratio and the resize
                    // type.
                    activity.setResult(
                        Activity.RESULT_OK, Intent().putExtra(
                            "data", ResizeActivity.ResizeResult(
                                activity.resizeData.aspectRatio,
                                activity.currentAspectRatio,
                                activity.type
                            )
                        )
                    )

                    with(activity.binding.messageSuccess) {
                        visibility = View.VISIBLE
                    }
                    Firebase.analytics.logEvent("SNAP_BG_RESIZE_MESSAGE_RESIZE_SUCCESS_LAUNCH", Bundle())
                    // Finishing after a 2-second delay keeps the success message on screen.
                    // lifecycleScope cancels the wait if the activity is destroyed first.
                    activity.lifecycleScope.launch {
                        delay(2000L)
                        activity.finish()
                    }
                }
            }
            3 -> {
                activity.setResizeType("FILL")
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_FILL", Bundle())
            }
            4 -> {
                activity.setResizeType("FIT")
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_FIT", Bundle())
            }
            else -> {
                // Registering under the same key replaces any earlier listener, so repeated clicks
                // do not stack callbacks. The listener is tied to the activity's lifecycle, and
                // the !! throws if the result bundle lacks the model.
                activity.supportFragmentManager.setFragmentResultListener(
                    "CustomSizeDialogFragment",
                    activity,
                    FragmentResultListener { k, bundle ->
                        activity.applyAspectRatio((bundle.getParcelable(CustomSizeDialog.RESULT_MODEL)!!))
                    }
                )
                val sizeDialog = CustomSizeDialog()
                sizeDialog.trackingPrefix = "RESIZE"
                sizeDialog.show(activity.supportFragmentManager, null)
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_CUSTOM", Bundle())
            }
        }
    }

    /**
     * For items in list
     */
    operator fun invoke(model: Template) {
        // Both branches apply the template's ratio; only the logged event differs, and templates
        // also report their display name.
        if (model.id == "Template_Original_Id") {
            Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_ORG", Bundle())
        } else {
            Firebase.analytics.logEvent(
                "SNAP_BG_RESIZE_CLICK_SIZE_TEMPLATE",
                bundleOf("template_size" to model.getName(activity))
            )
        }
        activity.applyAspectRatio(model.aspectRatio)
    }
}
