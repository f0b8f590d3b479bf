/*
 * A fieldless EditorState2 value used through its static instance; equality is by class and the
 * hash code is fixed.
 */
package editor;

public final class RedoDone extends EditorState2 {
    public static final RedoDone instance;

    static {
        instance = new RedoDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof RedoDone && true);
    }

    @Override
    public final int hashCode() {
        return -1136056743;
    }

    @Override
    public final String toString() {
        return "RedoDone";
    }
}
