/*
 * Pairs a Uri with a service string as a PickEvent value; both are required, and equality and
 * hashing use both fields.
 */
package editor;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessPickEditorImageDone extends PickEvent {
    public final String service;
    public final Uri uri;

    public ProcessPickEditorImageDone(final Uri uri, final String service) {
        super();
        // Both checks throw before any field is set, so a built object never holds a null uri or
        // service.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(service, "service");
        this.uri = uri;
        this.service = service;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessPickEditorImageDone)) {
            return false;
        }
        final ProcessPickEditorImageDone processPickEditorImageDone = (ProcessPickEditorImageDone)o;
        return Intrinsics.areEqual(this.uri, processPickEditorImageDone.uri) && Intrinsics.areEqual(this.service, processPickEditorImageDone.service);
    }

    @Override
    public final int hashCode() {
        // Combines as service hash plus 31 times the uri hash, matching equals, which needs both
        // fields to match.
        return this.service.hashCode() + this.uri.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ProcessPickEditorImageDone(uri=" + this.uri + ", service=" + this.service + ")";
    }
}
