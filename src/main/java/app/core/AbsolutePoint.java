/*
 * Mutable float point whose equals and hashCode go by both coordinates. plus builds a new point
 * and leaves both operands unchanged, while set and setFrom overwrite this point in place.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import util.StringBuilderUtils;

public final class AbsolutePoint {
    public float x;
    public float y;

    public AbsolutePoint() {
        this(0.0F, 0.0F);
    }

    public final AbsolutePoint plus(AbsolutePoint absolutePoint) {
        Intrinsics.checkNotNullParameter(absolutePoint, "absolutePoint");
        return new AbsolutePoint(this.x + absolutePoint.x, this.y + absolutePoint.y);
    }

    /**
     * Takes boxed Floats and rejects a null in either one before unboxing, so both fields change
     * or neither does.
     */
    public final void set(Float x, Float y) {
        Intrinsics.checkNotNullParameter(x, "");
        Intrinsics.checkNotNullParameter(y, "");
        this.x = x.floatValue();
        this.y = y.floatValue();
    }

    public final void setFrom(AbsolutePoint absolutePoint) {
        set(Float.valueOf(absolutePoint.x), Float.valueOf(absolutePoint.y));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsolutePoint)) {
            return false;
        }
        AbsolutePoint absolutePoint = (AbsolutePoint) obj;
        // Float.compare treats NaN as equal to NaN, but 0.0 and -0.0 as different, unlike ==.
        if (Float.compare(this.x, absolutePoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, absolutePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Same as 31 * hash(x) + hash(y), built from the same fields that equals compares.
        return Float.hashCode(this.y) + Float.hashCode(this.x) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AbsolutePoint(x=");
        sb.append(this.x);
        sb.append("");
        return StringBuilderUtils.appendAndFinish(sb, this.y, ')');
    }

    public AbsolutePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
