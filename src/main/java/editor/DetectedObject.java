/*
 * Holds a single fieldless EditorState2 value created at class load; objects of this class are
 * always equal to each other and hash identically.
 */
package editor;

public final class DetectedObject extends EditorState2 {
    public static final DetectedObject instance;

    static {
        instance = new DetectedObject();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DetectedObject && true);
    }

    @Override
    public final int hashCode() {
        return -1388760742;
    }

    @Override
    public final String toString() {
        return "DetectedObject";
    }
}
