/*
 * Wraps one non-null string. equals, hashCode and toString all use that string, so a Token prints
 * as its bare value.
 */
package app.editor.token;

import kotlin.jvm.internal.Intrinsics;

public final class Token {
    public final String value;

    public Token(String value) {
        // A null value is rejected here, which lets hashCode and toString use the field without
        // checks.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((Token) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
