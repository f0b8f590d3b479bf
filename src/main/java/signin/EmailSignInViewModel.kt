/*
 * Turns the result of sending an email sign-in link into screen state held in one StateFlow. On
 * success it also stores the address in preferences for the later link sign-in.
 */
package signin

import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import core.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs

class EmailSignInViewModel : ViewModel() {
    val state = MutableStateFlow(EmailSignInState())

    /** A sent address is kept as SIGN_IN_EMAIL, which LoginViewModel.handleEmailLink signs in with. */
    fun onSignInLinkSent(email: String, task: Task<*>) {
        if (task.isSuccessful) {
            SnapEditPrefs.putStringPref(AppContext.getContext(), "SIGN_IN_EMAIL", email)
        }
        // isLinkSent and isError are always opposites, and errorMessage is null when the task
        // carries no exception.
        state.update {
            it.copy(
                isSending = false,
                isLinkSent = task.isSuccessful,
                isError = !task.isSuccessful,
                errorMessage = task.exception?.message,
            )
        }
    }
}
