package helpers;

/** One step of a data class's hashCode. */
public final class HashUtil {
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
