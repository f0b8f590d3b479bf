/*
 * Supplies one stateless EditorState2 value in a static field; equality is by class alone and the
 * hash code is a fixed constant, so every copy compares equal.
 */
package editor;

public final class DeleteObjectSuccess extends EditorState2 {
    public static final DeleteObjectSuccess instance;

    static {
        instance = new DeleteObjectSuccess();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DeleteObjectSuccess && true);
    }

    @Override
    public final int hashCode() {
        return -548366720;
    }

    @Override
    public final String toString() {
        return "DeleteObjectSuccess";
    }
}
