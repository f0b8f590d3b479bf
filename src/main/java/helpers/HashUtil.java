package helpers;

/**
 * One step of a data class's hashCode: the running hash plus the next field's hash, times the
 * multiplier.
 */
public final class HashUtil {
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
