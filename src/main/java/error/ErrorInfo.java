/*
 * An immutable BackgroundEvent that describes an error by its kind, an optional message and an
 * optional EditorParams, with equality and hashing over all three.
 */
package error;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInfo implements BackgroundEvent {
    public final ErrorKind errorType;
    public final String message;
    public final EditorParams action;

    public ErrorInfo(
        final ErrorKind errorType,
        final String message,
        final EditorParams action) {
        super();
        this.errorType = errorType;
        this.message = message;
        this.action = action;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorInfo)) {
            return false;
        }
        final ErrorInfo errorInfo = (ErrorInfo)o;
        // The kind is compared by identity, so two distinct ErrorKind objects count as different
        // even if their equals would match.
        if (this.errorType != errorInfo.errorType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, errorInfo.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, errorInfo.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // errorType must be non-null, because hashing it throws NullPointerException. A null
        // message or action hashes as 0 instead.
        final int hashCode = this.errorType.hashCode();
        int hashCode2;
        if (this.message == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = this.message.hashCode();
        }
        final EditorParams action = this.action;
        int hashCode3;
        if (action == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = action.hashCode();
        }
        // For example, kind hash 5, a null message and a null action give (5 * 31 + 0) * 31 + 0,
        // which is 4805.
        return (hashCode * 31 + hashCode2) * 31 + hashCode3;
    }

    @Override
    public final String toString() {
        return "Error(errorType=" + this.errorType + ", message=" + this.message + ", action=" + this.action + ")";
    }
}
