/*
 * Immutable snapshot of the login screen flags plus an optional sent email address, with value
 * equality over all six fields. New snapshots are made through copy, whose bit mask chooses which
 * fields come from the old snapshot and which from the arguments.
 */
package login;

import kotlin.jvm.internal.Intrinsics;


public final class LoginUiState {
    public final boolean isEmailSent;
    public final boolean isLoading;
    public final boolean isLoggedIn;
    public final boolean isLoginFailed;
    /**
     * May be null: equals compares it with the null-safe areEqual and hashCode counts null as 0.
     */
    public final String sentEmail;
    public final boolean sendingEmail;

    public LoginUiState(final boolean isLoading, final boolean isLoginFailed, final boolean isLoggedIn, final boolean sendingEmail, final boolean isEmailSent, final String sentEmail) {
        this.isLoading = isLoading;
        this.isLoginFailed = isLoginFailed;
        this.isLoggedIn = isLoggedIn;
        this.sendingEmail = sendingEmail;
        this.isEmailSent = isEmailSent;
        this.sentEmail = sentEmail;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static LoginUiState copy(final LoginUiState loginUiState, boolean b, boolean b2, boolean b3, boolean b4, boolean b5, String sentEmail, final int n) {
        // Example: mask 56 (0x8 + 0x10 + 0x20) keeps sendingEmail, isEmailSent and sentEmail from
        // the old snapshot and takes isLoading, isLoginFailed and isLoggedIn from the arguments;
        // mask 0 takes every argument.
        if ((n & 0x1) != 0x0) {
            b = loginUiState.isLoading;
        }
        if ((n & 0x2) != 0x0) {
            b2 = loginUiState.isLoginFailed;
        }
        if ((n & 0x4) != 0x0) {
            b3 = loginUiState.isLoggedIn;
        }
        if ((n & 0x8) != 0x0) {
            b4 = loginUiState.sendingEmail;
        }
        if ((n & 0x10) != 0x0) {
            b5 = loginUiState.isEmailSent;
        }
        if ((n & 0x20) != 0x0) {
            sentEmail = loginUiState.sentEmail;
        }
        // Throws NullPointerException when the source snapshot is null, even if the mask reads
        // none of its fields.
        loginUiState.getClass();
        return new LoginUiState(b, b2, b3, b4, b5, sentEmail);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginUiState)) {
            return false;
        }
        final LoginUiState loginUiState = (LoginUiState)o;
        if (this.isLoading != loginUiState.isLoading) {
            return false;
        }
        if (this.isLoginFailed != loginUiState.isLoginFailed) {
            return false;
        }
        if (this.isLoggedIn != loginUiState.isLoggedIn) {
            return false;
        }
        if (this.sendingEmail != loginUiState.sendingEmail) {
            return false;
        }
        if (this.isEmailSent != loginUiState.isEmailSent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sentEmail, loginUiState.sentEmail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five flags in field order, multiplying by 31 after each, then adds the email
        // hash; with isLoading false, 1237 * 31 = 38347, and a false isLoginFailed then gives
        // (38347 + 1237) * 31 = 1227104.
        final int g = mix(this.isLoggedIn, mix(this.isLoginFailed, Boolean.hashCode(this.isLoading) * 31, 31), 31);
        return mix(this.isEmailSent, mix(this.sendingEmail, g, 31), 31) + (this.sentEmail == null ? 0 : this.sentEmail.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the prefix UiState rather than the class name.
        return "UiState(isLoading=" + this.isLoading + ", isLoginFailed=" + this.isLoginFailed + ", isLoggedIn=" + this.isLoggedIn + ", sendingEmail=" + this.sendingEmail + ", isEmailSent=" + this.isEmailSent + ", sentEmail=" + this.sentEmail + ")";
    }

    /** One hashCode step: (hash + the flag's hash) * multiplier. */
    private static int mix(boolean value, int hash, int multiplier) {
        // int arithmetic wraps on overflow, which the later steps of hashCode reach.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
