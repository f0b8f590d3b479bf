/*
 * A fieldless EditorState2 subclass used through its shared instance; any two objects of the class
 * are equal and share one fixed hash code.
 */
package editor;

public final class ApiError extends EditorState2 {
    public static final ApiError instance;

    static {
        instance = new ApiError();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ApiError && true);
    }

    @Override
    public final int hashCode() {
        return 1327796167;
    }

    @Override
    public final String toString() {
        return "APIError";
    }
}
