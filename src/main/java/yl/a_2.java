/*
 * Exception type with three constructors: one from an IllegalAccessException and a kind, one from
 * a message checked through r1_2.s, and one from a message and cause.
 */
package yl;

import uj.r1_2;

public final class a_2 extends Exception {
    // Kind 1 carries the fixed property-access message; any other kind takes the cause's text
    public a_2(IllegalAccessException cause, int kind) {
        super(kind != 1
                ? (cause == null ? null : cause.toString())
                : "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
                cause);
    }

    public a_2(String msg, int kind) {
        super(checkMessage(msg));
    }

    /**
     * Runs the message through r1_2.s under the label "msg" and returns it unchanged for the super
     * call.
     */
    private static String checkMessage(String str) {
        r1_2.s(str, "msg");
        return str;
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
