/*
 * Immutable snapshot of one erase step. It holds image and mask strings, two session ids, an image
 * id, the deleted object ids, and three flags for super erase, wire removal and text removal. All
 * nine fields take part in equals, hashCode and toString. toString prints some fields under other
 * labels, such as currentSessionId, isSuperErase, isWireRemoved and isTextRemoved.
 */
package app.editor.state;



import java.util.List;


import kotlin.jvm.internal.Intrinsics;

public final class ErasedState {
    public final List deletedObjectIds;
    public final String imageId;
    public final String inpaintSessionId;
    public final String mask;
    public final String sessionId;
    public final boolean superErase;
    public final boolean textRemoved;
    public final String image;
    public final boolean wiredRemoved;

    /**
     * Only deletedObjectIds is null-checked; the five strings may be null. Note that wiredRemoved
     * comes before textRemoved among the parameters.
     */
    public ErasedState(String image, String mask, String sessionId, String inpaintSessionId, String imageId, List deletedObjectIds, boolean superErase, boolean wiredRemoved, boolean textRemoved) {
        Intrinsics.checkNotNullParameter(deletedObjectIds, "deletedObjectIds");
        this.image = image;
        this.mask = mask;
        this.sessionId = sessionId;
        this.inpaintSessionId = inpaintSessionId;
        this.imageId = imageId;
        this.deletedObjectIds = deletedObjectIds;
        this.superErase = superErase;
        this.wiredRemoved = wiredRemoved;
        this.textRemoved = textRemoved;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErasedState)) {
            return false;
        }
        ErasedState erasedState = (ErasedState) obj;
        // Comparisons follow the constructor's order; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.image, erasedState.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mask, erasedState.mask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, erasedState.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inpaintSessionId, erasedState.inpaintSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, erasedState.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deletedObjectIds, erasedState.deletedObjectIds)) {
            return false;
        }
        if (this.superErase != erasedState.superErase) {
            return false;
        }
        if (this.wiredRemoved != erasedState.wiredRemoved) {
            return false;
        }
        if (this.textRemoved != erasedState.textRemoved) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String image = this.image;
        int imageIdHash = 0;
        // The chain multiplies by 31 over image, mask, sessionId, inpaintSessionId and imageId,
        // with null as 0. It then continues with deletedObjectIds, superErase, wiredRemoved and
        // textRemoved. Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = (image == null ? 0 : image.hashCode()) * 31;
        String mask = this.mask;
        hash = (hash + (mask == null ? 0 : mask.hashCode())) * 31;
        String sessionId = this.sessionId;
        hash = (hash + (sessionId == null ? 0 : sessionId.hashCode())) * 31;
        String inpaintSessionId = this.inpaintSessionId;
        hash = (hash + (inpaintSessionId == null ? 0 : inpaintSessionId.hashCode())) * 31;
        String imageId = this.imageId;
        if (imageId != null) {
            imageIdHash = imageId.hashCode();
        }
        // Example: with all strings null, an empty list (hash 1) and all flags false, the steps
        // are 1, then 1268, then 40545, then 40545 * 31 + 1237 = 1258132.
        return Boolean.hashCode(this.textRemoved) + (((((hash + imageIdHash) * 31 + this.deletedObjectIds.hashCode()) * 31 + Boolean.hashCode(this.superErase)) * 31 + Boolean.hashCode(this.wiredRemoved)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ErasedState(image=");
        builder.append(this.image);
        builder.append(", mask=");
        builder.append(this.mask);
        builder.append(", currentSessionId=");
        builder.append(this.sessionId);
        builder.append(", inpaintSessionId=");
        builder.append(this.inpaintSessionId);
        builder.append(", imageId=");
        builder.append(this.imageId);
        builder.append(", deletedObjectIds=");
        builder.append(this.deletedObjectIds);
        builder.append(", isSuperErase=");
        builder.append(this.superErase);
        builder.append(", isWireRemoved=");
        builder.append(this.wiredRemoved);
        builder.append(", isTextRemoved=");
        return builder.append(this.textRemoved).append(")").toString();
    }
}
