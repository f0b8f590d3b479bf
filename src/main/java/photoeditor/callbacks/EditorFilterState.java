/*
 * Wraps a filter state as an editor view state. equals, hashCode and toString all delegate to the
 * wrapped state, so equal filter states give equal wrappers.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.filter.FilterState;

import kotlin.jvm.internal.Intrinsics;

public final class EditorFilterState implements EditorViewState {
    public final FilterState filterState;

    public EditorFilterState(FilterState filterState) {
        this.filterState = filterState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorFilterState)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value.
        return Intrinsics.areEqual(this.filterState, ((EditorFilterState) obj).filterState);
    }

    public final int hashCode() {
        return this.filterState.hashCode();
    }

    public final String toString() {
        return "EditorFilterState(filterState=" + this.filterState + ")";
    }
}
