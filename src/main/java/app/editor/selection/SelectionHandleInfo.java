/*
 * Immutable description of one selection handle: which handle, its packed position, an anchor int
 * and a visibility flag. Equality compares all four fields, and hashing and toString use them in
 * the same order.
 */
package app.editor.selection;

import geometry.PackedOffset;

import hashutil.HashUtil;

import intutil.IntHash;

import objectutil.ObjectUtils;

import textinput.SelectionHandle;

public final class SelectionHandleInfo {
    public final SelectionHandle handle;
    public final long position;
    public final int anchor;
    public final boolean visible;

    public SelectionHandleInfo(SelectionHandle handle, long position, int anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo other = (SelectionHandleInfo) o;
        SelectionHandle otherHandle = other.handle;
        // Handles are compared by reference, not with equals.
        if (this.handle != otherHandle) {
            return false;
        }
        // The packed position is compared through PackedOffset.sameOffset rather than as a raw
        // long.
        if (!PackedOffset.sameOffset(position, other.position)) {
            return false;
        }
        if (anchor != other.anchor) {
            return false;
        }
        return visible == other.visible;
    }

    @Override
    public final int hashCode() {
        // Folds handle, position, anchor and visible in the same order equals checks them; a null
        // handle throws here even though equals accepts it.
        int i = this.handle.hashCode() * 31;
        int e = PackedOffset.FLAGS;
        int e1 = ObjectUtils.hashWith(this.position, i, 31);
        int c = IntHash.mix(this.anchor, e1, 31);
        return Boolean.hashCode(this.visible) + c;
    }

    @Override
    public final String toString() {
        // Produces text of the form SelectionHandleInfo(handle=…, position=…, anchor=…,
        // visible=…), with position and anchor rendered by their helper formatters.
        return ObjectUtils.closeWith(new StringBuilder("SelectionHandleInfo(handle=").append(this.handle).append(", position=")
                .append(PackedOffset.describe(this.position)).append(", anchor=").append(HashUtil.anchorToString(this.anchor)).append(", visible="), this.visible, ')');
    }
}
