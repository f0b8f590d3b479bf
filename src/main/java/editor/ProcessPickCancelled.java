/*
 * Supplies one stateless PickEvent value created at class load; every object of this class equals
 * every other and they all hash the same.
 */
package editor;

public final class ProcessPickCancelled extends PickEvent {
    public static final ProcessPickCancelled instance;

    static {
        instance = new ProcessPickCancelled();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessPickCancelled && true);
    }

    @Override
    public final int hashCode() {
        return 1683985521;
    }

    @Override
    public final String toString() {
        return "ProcessPickCancelled";
    }
}
