package signin

import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The e-mail sign-in form's state; sending the link is done by the form's submit. */
class EmailSignInViewModel : ViewModel() {
    val state = MutableStateFlow(EmailSignInState())

    /** The link for [email] was sent, or failed with the task's error. */
    fun onSignInLinkSent(email: String, task: Task<*>) {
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
