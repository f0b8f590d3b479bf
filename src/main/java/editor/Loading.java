/*
 * Holds a loading flag and a list of messages as an EditorState2 value, with equality and hashing
 * over both.
 */
package editor;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class Loading extends EditorState2 {
    public final boolean isLoading;
    public final List messages;

    public Loading(final boolean isLoading) {
        // Without messages, Kotlin's shared empty list is used, so the list is never null.
        this(isLoading, EmptyList.INSTANCE);
    }

    public Loading(final boolean isLoading, final List messages) {
        super();
        // A null messages argument throws before either field is set.
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.isLoading = isLoading;
        this.messages = messages;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Loading)) {
            return false;
        }
        final Loading loading = (Loading)o;
        return this.isLoading == loading.isLoading && Intrinsics.areEqual(this.messages, loading.messages);
    }

    @Override
    public final int hashCode() {
        // The flag's hash times 31 plus the list hash; true contributes 1231 * 31 = 38161 and
        // false 1237 * 31 = 38347.
        return this.messages.hashCode() + Boolean.hashCode(this.isLoading) * 31;
    }

    @Override
    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ", messages=" + this.messages + ")";
    }
}
