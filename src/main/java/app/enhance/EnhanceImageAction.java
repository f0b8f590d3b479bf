/*
 * Error event carrying one integer factor. Two actions are equal exactly when their factors match,
 * and the hash is the factor's own hash, so equal actions always hash alike.
 */
package app.enhance;

import error.ErrorEvent;

public final class EnhanceImageAction implements ErrorEvent {
    public final int factor;

    public EnhanceImageAction(int i) {
        this.factor = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EnhanceImageAction) {
            return this.factor == ((EnhanceImageAction) obj).factor;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.factor);
    }

    @Override
    public final String toString() {
        // The text label is "EnhanceImage", not the class name.
        return "EnhanceImage(factor=" + this.factor + ")";
    }
}
