/*
 * Appends a final value and closing text to a builder that already holds the start of a toString,
 * then returns the whole string.
 */
package strings;

/** The last steps of a data class's toString. */
public final class MathUtil {
    public static String finishWithBoolean(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finishWithString(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
