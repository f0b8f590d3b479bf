package signin

/** The e-mail sign-in form: whether a link is being sent, was sent, or failed, and the error. */
data class EmailSignInState(
    val isEmailValid: Boolean = false,
    val isLinkSent: Boolean = false,
    val isError: Boolean = false,
    val isSending: Boolean = false,
    val isSignedIn: Boolean = false,
    val errorMessage: String? = null,
) {
    companion object {
        /** A copy in which each field whose bit is set in [mask] keeps [state]'s value. */
        @JvmStatic
        fun copyDefault(
            state: EmailSignInState, isEmailValid: Boolean, isLinkSent: Boolean, isError: Boolean,
            isSending: Boolean, isSignedIn: Boolean, errorMessage: String?, mask: Int,
        ) = EmailSignInState(
            if (mask and 1 != 0) state.isEmailValid else isEmailValid,
            if (mask and 2 != 0) state.isLinkSent else isLinkSent,
            if (mask and 4 != 0) state.isError else isError,
            if (mask and 8 != 0) state.isSending else isSending,
            if (mask and 16 != 0) state.isSignedIn else isSignedIn,
            if (mask and 32 != 0) state.errorMessage else errorMessage,
        )
    }
}
