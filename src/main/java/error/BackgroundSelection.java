/*
 * Holds a message resource id. Equality and hash use only that id, so two instances with the same
 * message compare equal.
 */
package error;

/** A progress message (string resource) to show while work runs. */
public final class BackgroundSelection implements BackgroundState {
    public final int messageResId;

    public BackgroundSelection(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BackgroundSelection && ((BackgroundSelection) obj).messageResId == this.messageResId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.messageResId);
    }
}
