/*
 * Immutable pair of a selected adjustment id and a map from String keys to Float values. The
 * constructor takes a LinkedHashMap, so iteration follows insertion order, and it stores that map
 * by reference. equals compares both fields with null-tolerant equality, and hashCode combines the
 * same two fields.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustState {

    public final String selectedAdjustId;

    public final Map<String, Float> adjustValues;

    public AdjustState(String selectedAdjustId, LinkedHashMap adjustValues) {
        this.selectedAdjustId = selectedAdjustId;
        this.adjustValues = adjustValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustState)) {
            return false;
        }
        AdjustState adjustState = (AdjustState) obj;
        String str = adjustState.selectedAdjustId;
        if (!Intrinsics.areEqual(this.selectedAdjustId, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adjustValues, adjustState.adjustValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is adjustValues.hashCode() plus 31 times selectedAdjustId.hashCode(). For
        // example, two states with the same id and equal maps produce the same hash, matching
        // equals.
        return this.adjustValues.hashCode() + (this.selectedAdjustId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AdjustState(selectedAdjustId=" + this.selectedAdjustId + ", adjustValues=" + this.adjustValues + ")";
    }
}
