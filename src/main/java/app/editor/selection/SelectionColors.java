/*
 * Value type pairing a selection-handle colour with a selection-background colour, each held as a
 * packed long. Equality compares both fields through ColorStop.sameColor, and the hash is built
 * from both.
 */
package app.editor.selection;

import colors.ColorStop;

import mathutil.MathUtils;

public final class SelectionColors {
    public final long backgroundColor;
    public final long handleColor;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionColors)) {
            return false;
        }
        SelectionColors other = (SelectionColors) o;
        long otherHandleColor = other.handleColor;
        // The handle colour is compared first, so a handle mismatch returns false before the
        // background is checked.
        if (!ColorStop.sameColor(this.handleColor, otherHandleColor)) {
            return false;
        }
        if (!ColorStop.sameColor(backgroundColor, other.backgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorStop.FLAGS;
        // Hash is 31 × hash(handle) + hash(background); for example, handle 1 and background 2
        // give 31 + 2 = 33, and swapping them gives 62 + 1 = 63.
        int i1 = Long.hashCode(handleColor) * 31;
        return Long.hashCode(backgroundColor) + i1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        MathUtils.appendValue(handleColor, builder, ", selectionBackgroundColor=");
        return builder.append(ColorStop.toString_impl(backgroundColor)).append(')').toString();
    }
}
