/*
 * Exposes a shared PickEvent value without state; since equality depends only on the class and the
 * hash is constant, separate copies still compare equal.
 */
package editor;

public final class ProcessPickEnhanceDone extends PickEvent {
    public static final ProcessPickEnhanceDone instance;

    static {
        instance = new ProcessPickEnhanceDone();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessPickEnhanceDone && true);
    }

    @Override
    public final int hashCode() {
        return -549554576;
    }

    @Override
    public final String toString() {
        return "ProcessPickEnhanceDone";
    }
}
