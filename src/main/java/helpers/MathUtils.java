package helpers;

/** Joins the parts of a path in order. */
public final class MathUtils {
    public static String joinPath(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
