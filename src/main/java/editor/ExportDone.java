/*
 * Wraps a Uri as an EditorState2 value whose equality, hash code and text all come from that Uri.
 */
package editor;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ExportDone extends EditorState2 {
    public final Uri uri;

    public ExportDone(final Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExportDone)) {
            return false;
        }
        final ExportDone exportDone = (ExportDone)o;
        // Intrinsics.areEqual tolerates null and otherwise defers to Uri.equals, so two wrappers
        // of equal Uris are equal.
        return Intrinsics.areEqual(this.uri, exportDone.uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "ExportDone(uri=" + this.uri + ")";
    }
}
