/*
 * Keeps a single stateless EditorState2 value in a static field; equality checks only the class
 * and hashing returns a constant.
 */
package editor;

public final class SaveDone extends EditorState2 {
    public static final SaveDone instance;

    static {
        instance = new SaveDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof SaveDone && true);
    }

    @Override
    public final int hashCode() {
        return 1857795672;
    }

    @Override
    public final String toString() {
        return "SaveDone";
    }
}
