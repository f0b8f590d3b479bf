/*
 * A shared fieldless EditorState2 value; every object of this class equals every other and all
 * share one fixed hash code.
 */
package editor;

public final class UndoDone extends EditorState2 {
    public static final UndoDone instance;

    static {
        instance = new UndoDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof UndoDone && true);
    }

    @Override
    public final int hashCode() {
        return -804994497;
    }

    @Override
    public final String toString() {
        return "UndoDone";
    }
}
