/*
 * Provides a shared PickEvent value with no fields; since equals checks only the class and
 * hashCode is constant, any copy behaves like the instance.
 */
package editor;

public final class ProcessPickAnimeDone extends PickEvent {
    public static final ProcessPickAnimeDone instance;

    static {
        instance = new ProcessPickAnimeDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessPickAnimeDone && true);
    }

    @Override
    public final int hashCode() {
        return -1966790346;
    }

    @Override
    public final String toString() {
        return "ProcessPickAnimeDone";
    }
}
