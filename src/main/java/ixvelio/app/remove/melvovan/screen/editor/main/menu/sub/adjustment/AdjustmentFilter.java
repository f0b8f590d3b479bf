/*
 * Base for adjustment effects that wrap a GPUImageFilter; each subclass turns an integer setting
 * into filter parameters through setValue, with scaleValue mapping that integer onto a float
 * range.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import math.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdjustmentFilter {
    public final GPUImageFilter filter;

    public abstract void setValue(int value);

    public static float scaleValue(int value, float minValue, float maxValue) {
        // Passes the width of the range, not its upper bound, together with 100 and the minimum.
        return MathUtils.mapRange(maxValue - minValue, value, 100.0f, minValue);
    }

    public AdjustmentFilter(GPUImageFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }
}
