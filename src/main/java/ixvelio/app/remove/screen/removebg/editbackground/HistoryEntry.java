/*
 * Value holder for five editing parameters that also appear on EditBackgroundState: the selected
 * item id, opacity, blur, and the object and background transforms. equals compares each one,
 * using Float.compare for the two floats. hashCode folds them in the same order with 31 as the
 * multiplier and counts null references as 0.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import transform.TransformInfo;

public final class HistoryEntry {
    public final Pair selectedItemId;
    public final float opacity;
    public final float blur;
    public final TransformInfo objectInfo;
    public final TransformInfo backgroundInfo;

    public HistoryEntry(Pair selectedItemId, float opacity, float blur, TransformInfo objectInfo, TransformInfo backgroundInfo) {
        this.selectedItemId = selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.objectInfo = objectInfo;
        this.backgroundInfo = backgroundInfo;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntry)) {
            return false;
        }
        HistoryEntry historyEntry = (HistoryEntry) obj;
        return Intrinsics.areEqual(this.selectedItemId, historyEntry.selectedItemId) && Float.compare(this.opacity, historyEntry.opacity) == 0 && Float.compare(this.blur, historyEntry.blur) == 0 && Intrinsics.areEqual(this.objectInfo, historyEntry.objectInfo) && Intrinsics.areEqual(this.backgroundInfo, historyEntry.backgroundInfo);
    }

    @Override
    public final int hashCode() {
        Pair selected = this.selectedItemId;
        // Read from the inside out: selectedItemId's hash times 31, plus opacity's hash, times 31,
        // plus blur's hash, times 31. The two transforms are then added the same way, the last
        // without a final multiply.
        int combineFloat = combineFloat(this.blur, combineFloat(this.opacity, (selected == null ? 0 : selected.hashCode()) * 31, 31), 31);
        TransformInfo transformInfo = this.objectInfo;
        int hashCode = (combineFloat + (transformInfo == null ? 0 : transformInfo.hashCode())) * 31;
        TransformInfo transformInfo2 = this.backgroundInfo;
        return hashCode + (transformInfo2 != null ? transformInfo2.hashCode() : 0);
    }

    @Override 
    public final String toString() {
        return "HistoryParams(selectedItemId=" + this.selectedItemId + ", opacity=" + this.opacity + ", blur=" + this.blur + ", objectInfo=" + this.objectInfo + ", backgroundInfo=" + this.backgroundInfo + ")";
    }

    /** One hashCode step: (hash + the field's hash) * multiplier. */
    private static int combineFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
