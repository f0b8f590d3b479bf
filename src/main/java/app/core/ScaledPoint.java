/*
 * Mutable float point, compared and hashed by both coordinates in the same way as AbsolutePoint.
 * divideBy converts it into a fresh AbsolutePoint by dividing each coordinate by one divisor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import util.StringBuilderUtils;

public final class ScaledPoint {
    public float x;
    public float y;

    public ScaledPoint() {
        this(0.0F, 0.0F);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaledPoint)) {
            return false;
        }
        ScaledPoint scaledPoint = (ScaledPoint) obj;
        if (Float.compare(this.x, scaledPoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, scaledPoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + Float.hashCode(this.x) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScaledPoint(x=");
        sb.append(this.x);
        sb.append("");
        return StringBuilderUtils.appendAndFinish(sb, this.y, ')');
    }

    public ScaledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Example: (10, 4) with divisor 2 gives AbsolutePoint(5, 2). A zero divisor yields infinities
     * or NaN rather than throwing.
     */
    public static AbsolutePoint divideBy(float divisor, ScaledPoint scaledPoint) {
        AbsolutePoint absolutePoint = new AbsolutePoint();
        // getClass() throws NullPointerException for a null point before any division happens.
        scaledPoint.getClass();
        absolutePoint.set(Float.valueOf(scaledPoint.x / divisor), Float.valueOf(scaledPoint.y / divisor));
        return absolutePoint;
    }
}
