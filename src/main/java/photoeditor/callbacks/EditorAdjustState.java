/*
 * Wraps a non-null adjustment state as an editor view state. Equality, hash and string form all
 * come from the wrapped state, so two wrappers match exactly when their adjustment states are
 * equal.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState;

import kotlin.jvm.internal.Intrinsics;

public final class EditorAdjustState implements EditorViewState {
    public final AdjustState state;

    public EditorAdjustState(AdjustState adjustState) {
        // Rejects null up front, which lets hashCode call the state directly.
        Intrinsics.checkNotNullParameter(adjustState, "state");
        this.state = adjustState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorAdjustState)) {
            return false;
        }
        return Intrinsics.areEqual(this.state, ((EditorAdjustState) obj).state);
    }

    public final int hashCode() {
        return this.state.hashCode();
    }

    public final String toString() {
        return "EditorAdjustState(state=" + this.state + ")";
    }
}
