/*
 * Exposes one fieldless EditorState2 value as a static singleton; equality depends only on the
 * class, and the hash code never changes.
 */
package editor;

public final class InternetError extends EditorState2 {
    public static final InternetError instance;

    static {
        instance = new InternetError();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof InternetError && true);
    }

    @Override
    public final int hashCode() {
        return 492536622;
    }

    @Override
    public final String toString() {
        return "InternetError";
    }
}
