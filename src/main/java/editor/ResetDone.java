/*
 * Provides one EditorState2 value with no fields; all objects of this class compare equal and
 * return the same hash.
 */
package editor;

public final class ResetDone extends EditorState2 {
    public static final ResetDone instance;

    static {
        instance = new ResetDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ResetDone && true);
    }

    @Override
    public final int hashCode() {
        return -673609512;
    }

    @Override
    public final String toString() {
        return "ResetDone";
    }
}
