/*
 * Immutable value holding one chosen filter: the tab it belongs to, the filter id and its
 * strength, with equality and hashing over all three fields.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import helpers.HashUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FilterState {
    public final String filterTabId;
    public final String filterId;
    public final float filterValue;

    public FilterState(String filterTabId, String filterId, float filterValue) {
        // Both ids must be non-null; a null throws NullPointerException at construction.
        Intrinsics.checkNotNullParameter(filterTabId, "filterTabId");
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.filterTabId = filterTabId;
        this.filterId = filterId;
        this.filterValue = filterValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState other = (FilterState) obj;
        if (!Intrinsics.areEqual(this.filterTabId, other.filterTabId)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Intrinsics.areEqual(this.filterId, other.filterId) && Float.compare(this.filterValue, other.filterValue) == 0;
    }

    @Override
    public final int hashCode() {
        int iH = HashUtil.combineHash(this.filterId, this.filterTabId.hashCode() * 31, 31);
        // Float.hashCode follows the same bit-level rule as Float.compare, so states that are
        // equal here also hash equal.
        return Float.hashCode(this.filterValue) + iH;
    }

    @Override
    public final String toString() {
        return "FilterState(filterTabId=" + this.filterTabId + ", filterId=" + this.filterId + ", filterValue=" + this.filterValue + ")";
    }
}
