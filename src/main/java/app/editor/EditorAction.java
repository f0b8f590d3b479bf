/*
 * Immutable value for one editor state entry: an optional image Uri, a required service string,
 * optional removed-image data and an optional applied template. UndoRedoStacks keeps entries of
 * this type on its undo and redo stacks. equals compares all four fields and hashCode combines the
 * same four, so entries built from equal parts compare equal and hash alike.
 */
package app.editor;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

public final class EditorAction {

    public final Uri uri;

    public final String service;

    public final RemovedImageData removedImageData;

    public final Template appliedTemplate;

    /**
     * Only service is checked for null. hashCode treats a null uri as zero, so hashing accepts a
     * null uri.
     */
    public EditorAction(Uri uri, String str, RemovedImageData removedImageData, Template template) {
        Intrinsics.checkNotNullParameter(str, "service");
        this.uri = uri;
        this.service = str;
        this.removedImageData = removedImageData;
        this.appliedTemplate = template;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorAction)) {
            return false;
        }
        EditorAction editorAction = (EditorAction) obj;
        // Any one differing field makes the entries unequal. Intrinsics.areEqual treats two nulls
        // as equal, so entries that both lack image data or a template can still match.
        if (!Intrinsics.areEqual(this.uri, editorAction.uri) || !Intrinsics.areEqual(this.service, editorAction.service) || !Intrinsics.areEqual(this.removedImageData, editorAction.removedImageData) || !Intrinsics.areEqual(this.appliedTemplate, editorAction.appliedTemplate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // service is hashed with no null check because the constructor rejects a null service.
        // Example with a null uri: the first term is 0 * 31 + service.hashCode(), and that sum is
        // multiplied by 31 before the image-data hash is added.
        int iHashCode = ((this.uri == null ? 0 : this.uri.hashCode()) * 31 + this.service.hashCode()) * 31;
        RemovedImageData removedImageData = this.removedImageData;
        int iHashCode2 = (iHashCode + (removedImageData == null ? 0 : removedImageData.hashCode())) * 31;
        Template template = this.appliedTemplate;
        return iHashCode2 + (template != null ? template.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EditorAction(uri=" + this.uri + ", service=" + this.service + ", removedImageData=" + this.removedImageData + ", appliedTemplate=" + this.appliedTemplate + ")";
    }
}
