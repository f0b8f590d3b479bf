/*
 * An immutable value for the settings screen's account header: a login flag and a display name,
 * compared by value.
 */
package app.setting.ui;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {

    public final boolean isLoggedIn;
    public final String userName;

    public UiState(final boolean isLoggedIn, final String userName) {
        super();
        this.isLoggedIn = isLoggedIn;
        this.userName = userName;
    }

    /**
     * Value equality lets a StateFlow skip emitting when a new UiState equals the current one, so
     * identical auth callbacks in a row do not redraw the header.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiState)) {
            return false;
        }
        final UiState uiState = (UiState)o;
        if (this.isLoggedIn != uiState.isLoggedIn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, uiState.userName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int loggedInHash = Boolean.hashCode(this.isLoggedIn);
        int hashCode;
        if (this.userName == null) {
            hashCode = 0;
        } else {
            hashCode = this.userName.hashCode();
        }
        // Example: logged in with no name gives Boolean.hashCode(true), which is 1231, times 31
        // plus 0, which is 38161.
        return loggedInHash * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "UiState(isLoggedIn=" + this.isLoggedIn + ", userName=" + this.userName + ")";
    }
}
