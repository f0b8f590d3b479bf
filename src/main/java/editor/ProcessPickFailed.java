/*
 * A fieldless PickEvent value kept in a static field; all objects of the class are equal and share
 * one hash code.
 */
package editor;

public final class ProcessPickFailed extends PickEvent {
    public static final ProcessPickFailed instance;

    static {
        instance = new ProcessPickFailed();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessPickFailed && true);
    }

    @Override
    public final int hashCode() {
        return 1999371549;
    }

    @Override
    public final String toString() {
        return "ProcessPickFailed";
    }
}
