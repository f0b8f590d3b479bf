/*
 * Holds a single fieldless PickEvent value in a static field, compared by class alone and hashed
 * to a fixed constant.
 */
package editor;

public final class ProcessPickEditor extends PickEvent {
    public static final ProcessPickEditor instance;

    static {
        instance = new ProcessPickEditor();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ProcessPickEditor && true);
    }

    @Override
    public final int hashCode() {
        return 1973520973;
    }

    @Override
    public final String toString() {
        return "ProcessPickEditor";
    }
}
