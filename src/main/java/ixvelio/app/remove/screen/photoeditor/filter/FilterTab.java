/*
 * Value type for one tab of filters: a string id, a title string resource and the list of filter
 * items shown in it, compared and hashed over all three.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import helpers.HashUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterTab {
    public final String id;
    public final int titleRes;
    public final List<FilterItem> filters;

    /**
     * Arguments come in the order titleRes, filters, id, unlike the field order. The list
     * reference is stored as given, so later changes to that list change equals and hashCode
     * results.
     */
    public FilterTab(int titleRes, List filters, String id) {
        this.id = id;
        this.titleRes = titleRes;
        this.filters = filters;
        // The filter ids are collected here but the list is not kept.
        Iterable $this$map$iv = filters;
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            // Each element must be a FilterItem, or the cast throws ClassCastException during
            // construction.
            FilterItem it = (FilterItem) item$iv$iv;
            destination$iv$iv.add(it.id);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterTab)) {
            return false;
        }
        FilterTab other = (FilterTab) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        // Lists compare element by element with List.equals, so the order of filters matters.
        return this.titleRes == other.titleRes && Intrinsics.areEqual(this.filters, other.filters);
    }

    @Override
    public final int hashCode() {
        int iG = HashUtil.combineHash(this.titleRes, this.id.hashCode() * 31, 31);
        return this.filters.hashCode() + iG;
    }

    @Override
    public final String toString() {
        return "FilterTab(id=" + this.id + ", titleRes=" + this.titleRes + ", filters=" + this.filters + ")";
    }
}
