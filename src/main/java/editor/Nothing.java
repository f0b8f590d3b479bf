/*
 * A fieldless EditorState2 value reached through its static instance; equality is by class, and
 * the hash code is one fixed number.
 */
package editor;

public final class Nothing extends EditorState2 {
    public static final Nothing instance;

    static {
        instance = new Nothing();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Nothing && true);
    }

    @Override
    public final int hashCode() {
        return -99178252;
    }

    @Override
    public final String toString() {
        return "Nothing";
    }
}
