/*
 * Singleton editor action for remove mode. equals holds for any RemoveMode instance and hashCode
 * is one constant, which keeps the two consistent.
 */
package app.removeobject;

import app.editor.action.EditorAction;

public final class RemoveMode extends EditorAction {
    public static final RemoveMode INSTANCE = new RemoveMode();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The cast-then-null-check treats anything that is not a RemoveMode, including null,
            // as unequal.
            if (other instanceof RemoveMode) {
                other = (RemoveMode) other;
            } else {
                other = null;
            }

            return other == null ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return -1093416829;
    }

    @Override
    public final String toString() {
        return "Remove";
    }
}
