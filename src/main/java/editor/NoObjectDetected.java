/*
 * Keeps a single EditorState2 value without fields in a static field; all objects of this class
 * are equal and return the same constant hash.
 */
package editor;

public final class NoObjectDetected extends EditorState2 {
    public static final NoObjectDetected instance;

    static {
        instance = new NoObjectDetected();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NoObjectDetected && true);
    }

    @Override
    public final int hashCode() {
        return 916405691;
    }

    @Override
    public final String toString() {
        return "NoObjectDetected";
    }
}
