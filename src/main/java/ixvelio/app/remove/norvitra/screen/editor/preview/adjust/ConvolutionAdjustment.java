/*
 * Turns a slider progress value into settings on one wrapped preview filter, for four filter
 * kinds. Each constructor hands the filter to the superclass, throws if it is null, and fixes
 * filterType at a code from 0 to 3. apply later switches on that code and casts this.filter back
 * to the matching class, so each code must stay paired with the class its constructor takes.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import bl.MotionBlurFilter;
import bl.LensFilter;
import bl.ConvolutionPass;
import bl.ExposureCurveFilter;
import bl.DualBlurFilter;
import bl.EdgeDetectFilter;
import bl.GainFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ConvolutionAdjustment extends AdjustFilter {
    // Tells which kind of filter this adjustment was built for.
    public final int filterType;

    /**
     * Code 0 ignores progress: on every call it stores the fixed kernel and calls addPass. Code 1
     * gives interpolate the range 0 to 5 and fixes the lens size at 0.9, code 2 uses -1.2 to 1.2,
     * and any other code falls to the last branch with 0 to 10000.
     */
    @Override
    public final void apply(int progress) {
        int type = this.filterType;
        if (type == 0) {
            EdgeDetectFilter edgeDetectFilter = (EdgeDetectFilter) this.filter;
            edgeDetectFilter.values = new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
            edgeDetectFilter.addPass(new ConvolutionPass(edgeDetectFilter, edgeDetectFilter.size, edgeDetectFilter.values, 2));
        } else if (type == 1) {
            DualBlurFilter dualBlurFilter = (DualBlurFilter) this.filter;
            GainFilter gainFilter = (GainFilter) dualBlurFilter.filters.get(1);
            gainFilter.setValue(interpolate(progress, 0.0f, 5.0f));
            LensFilter lensFilter = (LensFilter) dualBlurFilter.filters.get(1);
            lensFilter.size = 0.9f;
            lensFilter.update(0.9f, lensFilter.values);
        } else if (type == 2) {
            ((ExposureCurveFilter) this.filter).setValue(interpolate(progress, -1.2f, 1.2f));
        } else {
            MotionBlurFilter motionBlurFilter = (MotionBlurFilter) this.filter;
            motionBlurFilter.setValue(interpolate(progress, 0.0f, 10000.0f));
        }
    }

    public ConvolutionAdjustment(EdgeDetectFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 0;
    }

    public ConvolutionAdjustment(DualBlurFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 1;
    }

    public ConvolutionAdjustment(ExposureCurveFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 2;
    }

    public ConvolutionAdjustment(MotionBlurFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 3;
    }
}
