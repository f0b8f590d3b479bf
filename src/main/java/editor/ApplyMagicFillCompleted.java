/*
 * Provides a shared, fieldless EditorState2 value; because equals accepts any object of this class
 * and hashCode is constant, even separately constructed copies match the shared instance.
 */
package editor;

public final class ApplyMagicFillCompleted extends EditorState2 {
    public static final ApplyMagicFillCompleted instance;

    static {
        instance = new ApplyMagicFillCompleted();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ApplyMagicFillCompleted && true);
    }

    @Override
    public final int hashCode() {
        return -1877074288;
    }

    @Override
    public final String toString() {
        return "ApplyMagicFillCompleted";
    }
}
