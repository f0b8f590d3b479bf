package error;

/**
 * A progress message to show while work runs: the string resource of the message. Two are equal
 * when they show the same message.
 */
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
