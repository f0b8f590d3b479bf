/*
 * Turns a back or save press in the editor activity into its outcome, picked by the integer kind
 * fixed at construction, and runs each time the handler is invoked as a no-argument function.
 */
package photoeditor.callbacks

import com.google.firebase.analytics.ktx.analytics
import android.os.Bundle
import app.base.SubscriptionViewModel
import app.dialogs.DailyLimitSheet
import app.dialogs.ServiceDialogFragment
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import com.google.firebase.ktx.Firebase

class EditorActionHandler(
    val activity: EditorActivity,
    val kind: Int,
) : () -> Unit {
    /**
     * Only 0 and 1 have their own branches, and any other kind value takes the save path in the
     * else branch.
     */
    companion object {
        const val RETURN_TO_HOME = 0
        const val HOME_EXIT = 1
    }

    override fun invoke() {
        when (kind) {
            RETURN_TO_HOME -> {
                // finish only asks the activity to close, so the analytics event below is still
                // logged.
                activity.finish()
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CONFIRM_BACK_WITH_LOST", bundle)
            }

            HOME_EXIT -> {
                // HOME_EXIT saves straight away, with no subscription or daily-limit check.
                activity.saveImage()
            }

            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_SAVE", bundle)

                // The checks run in order: a valid subscription saves, a reached "editor" limit
                // shows the limit sheet, and anything else shows the service dialog.
                if (AppPrefs.isSubscriptionValid) {
                    activity.saveImage()
                } else if (SubscriptionViewModel.isLimitReached(
                        activity.viewModel,
                        "editor"
                    )
                ) {
                    DailyLimitSheet.show(
                        activity.supportFragmentManager,
                        "editor"
                    )
                } else {
                    ServiceDialogFragment.newInstance("editor").show(
                        activity.supportFragmentManager,
                        "DownloadEnhanceImageFragment"
                    )
                }
            }
        }
    }
}
