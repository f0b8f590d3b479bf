/*
 * Shows the share dialog at most once per session. It shows only when sharing was never submitted,
 * the session flag is still unset and there is no valid subscription.
 */
package app.base

import core.AppContext
import app.dialogs.ShareDialogFragment
import session.SessionState
import util.SnapEditPrefs as AppPrefs

class SharingPromptAction(
    private val activity: BaseToolActivity,
    val kind: Int,
): () -> Unit {
    override fun invoke() {
        if (
            !AppPrefs.getBooleanPref(AppContext.get(), "submitted_sharing", false)
            && !SessionState.isInitialized
            && !AppPrefs.isSubscriptionValid()
        ) {
            // Show sharing prompt once per session
            val fragment = ShareDialogFragment()
            // Passes the fragment the shared action that stores submitted_sharing as true, which
            // keeps the first check false in later sessions.
            fragment.dismissAction = SubmittedSharingAction.resetSharingFlag
            fragment.show(activity.supportFragmentManager, "")
            // Set after showing, so later calls in this session skip the dialog.
            SessionState.isInitialized = true
        }
    }
}
