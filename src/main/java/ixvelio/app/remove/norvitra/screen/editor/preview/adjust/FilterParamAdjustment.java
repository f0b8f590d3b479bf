/*
 * Maps a slider progress value onto the parameters of one wrapped preview filter, covering 29
 * filter kinds. Each constructor passes its filter to the superclass, throws if it is null, and
 * fixes filterType to a code. apply branches on that code, casts this.filter back to the class
 * that constructor took, and writes one or two parameters, most through interpolate with a
 * per-filter range. Most branches store a field and then pass it to update together with a
 * companion field of the same filter.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import a2.MathUtil;

import android.opengl.Matrix;

import bl.ColorBalanceFilter;
import bl.CompositeFilter;
import bl.ContrastFilter;
import bl.GrainFilter;
import bl.HueFilter;
import bl.SoftnessFilter;
import bl.HighlightFilter;
import bl.ShadowFilter;
import bl.ClarityFilter;
import bl.TemperatureFilter;
import bl.DehazeFilter;
import bl.TiltFilter;
import bl.FadeFilter;
import bl.ConvolutionPass;
import bl.GlowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import bl.RedEyeFilter;
import bl.EdgeFilter;
import bl.OpacityFilter;
import bl.TransformFilter;
import bl.BloomFilter;
import bl.ChromaFilter;
import bl.SplitToneFilter;
import bl.BlurFilter;
import bl.GainFilter;
import bl.TintFilter;
import bl.VignetteFilter;
import bl.PixelateFilter;
import bl.SharpnessFilter;
import bl.NoiseFilter;
import bl.SaturationFilter;
import bl.FilterChain;

import kotlin.jvm.internal.Intrinsics;

public final class FilterParamAdjustment extends AdjustFilter {
    // Tells which kind of filter this adjustment was built for.
    public final int filterType;

    /**
     * Codes 26 and 22 are tested before the switch, and the switch's default branch takes every
     * other unmatched code, which among the codes the constructors set is only 29. If a code were
     * paired with the wrong filter class, the cast in its branch would throw ClassCastException.
     */
    @Override
    public final void apply(int progress) {
        int type = this.filterType;
        if (type == 26) {
            FilterChain filterChain = (CompositeFilter) this.filter;
            // Only the chain's entry at index 1 is touched, so the wrapped composite must hold at
            // least two filters with a GainFilter at that index, or the lookup or the cast fails.
            float value = interpolate(progress, 0.0f, 5.0f);
            GainFilter gainFilter = (GainFilter) filterChain.filters.get(1);
            gainFilter.setValue(value);
            return;
        } else if (type == 22) {
            // Rotation around the z axis, progress being a percentage of a full turn
            float[] model = new float[16];
            // The multiply and divide are integer arithmetic, so the angle truncates before it
            // becomes a float: progress 25 gives 9000 / 100 = 90 degrees, and progress 33 gives
            // 11880 / 100 = 118 rather than 118.8.
            Matrix.setRotateM(model, 0, (progress * 360) / 100, 0.0f, 0.0f, 1.0f);
            TransformFilter transformFilter = (TransformFilter) this.filter;
            // A fresh matrix replaces the stored one on every call, and the pass carries the
            // filter's matrix location with that same array and the argument 3.
            transformFilter.modelMatrix = model;
            int location = transformFilter.modelMatrixLocation;
            transformFilter.addPass(new ConvolutionPass(transformFilter, location, model, 3));
            return;
        } else {
            switch (type) {
                case 0:
                    BlurFilter blurFilter = (BlurFilter) this.filter;
                    // The blur value is stored before update, so the field and the value sent to
                    // update stay equal.
                    float value = interpolate(progress, 0.0f, 15.0f);
                    blurFilter.valueA = value;
                    blurFilter.update(value, blurFilter.valueB);
                    return;
                case 1:
                    TintFilter tintFilter = (TintFilter) this.filter;
                    // Tint is written to valueB and sent with valueA, and its range of -0.3 to 0.3
                    // is signed, like chroma in case 13.
                    tintFilter.valueB = interpolate(progress, -0.3f, 0.3f);
                    tintFilter.update(tintFilter.valueB, tintFilter.valueA);
                    return;
                case 2:
                    GPUImageFilter imageFilter = this.filter;
                    VignetteFilter vignetteFilter = (VignetteFilter) imageFilter;
                    // Two parameters come from the same progress over different ranges: valueC
                    // spans 0 to 1 and valueA spans -1 to 1, and each is sent with its own update
                    // call.
                    vignetteFilter.valueC = interpolate(progress, 0.0f, 1.0f);
                    vignetteFilter.update(vignetteFilter.valueC, vignetteFilter.valueD);
                    VignetteFilter vignetteFilter2 = (VignetteFilter) imageFilter;
                    vignetteFilter2.valueA = interpolate(progress, -1.0f, 1.0f);
                    vignetteFilter2.update(vignetteFilter2.valueA, vignetteFilter2.valueB);
                    return;
                case 3:
                    ColorBalanceFilter colorBalanceFilter = (ColorBalanceFilter) this.filter;
                    // The second and third channels use progress divided by 2 and by 3 in integer
                    // arithmetic, so progress 50 feeds 50, 25 and 16 to interpolate. The three
                    // results then go to updateValues together with valueB.
                    colorBalanceFilter.values = new float[]{interpolate(progress, 0.0f, 1.0f), interpolate(progress / 2, 0.0f, 1.0f), interpolate(progress / 3, 0.0f, 1.0f)};
                    colorBalanceFilter.updateValues(colorBalanceFilter.values, colorBalanceFilter.valueB);
                    return;
                case 4:
                    SharpnessFilter sharpnessFilter = (SharpnessFilter) this.filter;
                    sharpnessFilter.valueB = interpolate(progress, 0.0f, 2.0f);
                    sharpnessFilter.update(sharpnessFilter.valueB, sharpnessFilter.valueA);
                    return;
                case 5:
                    NoiseFilter noiseFilter = (NoiseFilter) this.filter;
                    // Two noise parameters move together: setValue gets the range 0 to 0.06 while
                    // valueC gets 0 to 0.006, a tenth of that range.
                    noiseFilter.setValue(interpolate(progress, 0.0f, 0.06f));
                    float value2 = interpolate(progress, 0.0f, 0.006f);
                    noiseFilter.valueC = value2;
                    noiseFilter.update(value2, noiseFilter.valueD);
                    return;
                // Cases 7, 9, 11, 15 and 16 only call setValue, with no field write and no update
                // call.
                case 7:
                    ((DehazeFilter) this.filter).setValue(interpolate(progress, 0.0f, 4.0f));
                    return;
                case 8:
                    TiltFilter tiltFilter = (TiltFilter) this.filter;
                    // Tilt takes a signed range, -10 to 10, unlike most cases, which start at 0.
                    tiltFilter.valueB = interpolate(progress, -10.0f, 10.0f);
                    tiltFilter.update(tiltFilter.valueB, tiltFilter.valueA);
                    return;
                // GainFilter is also adjusted at index 1 of the composite under code 26, with the
                // same 0 to 5 range.
                case 9:
                    ((GainFilter) this.filter).setValue(interpolate(progress, 0.0f, 5.0f));
                    return;
                case 10:
                    EdgeFilter edgeFilter = (EdgeFilter) this.filter;
                    edgeFilter.valueB = interpolate(progress, 0.0f, 3.0f);
                    edgeFilter.update(edgeFilter.valueB, edgeFilter.valueA);
                    return;
                case 11:
                    ((OpacityFilter) this.filter).setValue(interpolate(progress, 0.0f, 1.0f));
                    return;
                case 12:
                    BloomFilter bloomFilter = (BloomFilter) this.filter;
                    float value3 = interpolate(progress, 0.0f, 1.0f);
                    // Bloom stores valueC and pairs it with valueD, the same C-with-D pairing the
                    // glow case uses.
                    bloomFilter.valueC = value3;
                    bloomFilter.update(value3, bloomFilter.valueD);
                    return;
                case 13:
                    ChromaFilter chromaFilter = (ChromaFilter) this.filter;
                    // valueA and valueC both get the range -0.3 to 0.3 from the same progress, and
                    // each is followed by its own update with its companion field, B or D.
                    float value4 = interpolate(progress, -0.3f, 0.3f);
                    chromaFilter.valueA = value4;
                    chromaFilter.update(value4, chromaFilter.valueB);
                    ChromaFilter chromaFilter2 = (ChromaFilter) this.filter;
                    float value5 = interpolate(progress, -0.3f, 0.3f);
                    chromaFilter2.valueC = value5;
                    chromaFilter2.update(value5, chromaFilter2.valueD);
                    return;
                case 14:
                    SplitToneFilter splitToneFilter = (SplitToneFilter) this.filter;
                    // valueB and valueD both span 0 to 1; the first update pairs valueB with
                    // valueA, and the second pairs valueD with valueC.
                    float value6 = interpolate(progress, 0.0f, 1.0f);
                    splitToneFilter.valueB = value6;
                    splitToneFilter.update(value6, splitToneFilter.valueA);
                    SplitToneFilter splitToneFilter2 = (SplitToneFilter) this.filter;
                    float value7 = interpolate(progress, 0.0f, 1.0f);
                    splitToneFilter2.valueD = value7;
                    splitToneFilter2.update(value7, splitToneFilter2.valueC);
                    return;
                // Hue spans 0 to 360, the widest range this file passes to interpolate.
                case 15:
                    ((HueFilter) this.filter).setValue(interpolate(progress, 0.0f, 360.0f));
                    return;
                case 16:
                    ((SaturationFilter) this.filter).setValue(interpolate(progress, 0.0f, 1.0f));
                    return;
                // Cases 17, 18, 21 and 27 share the 0 to 1 range and the pairing of valueB with
                // valueA in update.
                case 17:
                    ContrastFilter contrastFilter = (ContrastFilter) this.filter;
                    float value8 = interpolate(progress, 0.0f, 1.0f);
                    contrastFilter.valueB = value8;
                    contrastFilter.update(value8, contrastFilter.valueA);
                    return;
                case 18:
                    GrainFilter grainFilter = (GrainFilter) this.filter;
                    grainFilter.valueB = interpolate(progress, 0.0f, 1.0f);
                    grainFilter.update(grainFilter.valueB, grainFilter.valueA);
                    return;
                case 19:
                    // Pixelate's range starts at 1 rather than 0, the only lower bound here that
                    // is neither 0 nor negative.
                    PixelateFilter pixelateFilter = (PixelateFilter) this.filter;
                    pixelateFilter.valueC = interpolate(progress, 1.0f, 100.0f);
                    pixelateFilter.update(pixelateFilter.valueC, pixelateFilter.valueD);
                    return;
                case 20:
                    SoftnessFilter softnessFilter = (SoftnessFilter) this.filter;
                    // This is the only branch that uses neither interpolate nor a matrix: progress
                    // goes to MathUtil.mapRange with 49, 100 and 1, and the result is stored in
                    // valueB before update.
                    softnessFilter.valueB = MathUtil.mapRange(49, progress, 100, 1);
                    softnessFilter.update(softnessFilter.valueB, softnessFilter.valueA);
                    return;
                case 21:
                    HighlightFilter highlightFilter = (HighlightFilter) this.filter;
                    highlightFilter.valueB = interpolate(progress, 0.0f, 1.0f);
                    highlightFilter.update(highlightFilter.valueB, highlightFilter.valueA);
                    return;
                case 23:
                    ShadowFilter shadowFilter = (ShadowFilter) this.filter;
                    // Shadow uses a range of 0 to 2, twice the range of highlight in case 21.
                    shadowFilter.valueB = interpolate(progress, 0.0f, 2.0f);
                    shadowFilter.update(shadowFilter.valueB, shadowFilter.valueA);
                    return;
                case 24:
                    ClarityFilter clarityFilter = (ClarityFilter) this.filter;
                    // Clarity writes valueA and pairs it with valueD in update, unlike the
                    // valueB-with-valueA pairing most cases use.
                    clarityFilter.valueA = interpolate(progress, 0.0f, 2.0f);
                    clarityFilter.update(clarityFilter.valueA, clarityFilter.valueD);
                    return;
                case 25:
                    TemperatureFilter temperatureFilter = (TemperatureFilter) this.filter;
                    // Temperature takes a signed range, -4 to 4, with valueB sent beside valueA.
                    temperatureFilter.valueB = interpolate(progress, -4.0f, 4.0f);
                    temperatureFilter.update(temperatureFilter.valueB, temperatureFilter.valueA);
                    return;
                case 27:
                    FadeFilter fadeFilter = (FadeFilter) this.filter;
                    fadeFilter.valueB = interpolate(progress, 0.0f, 1.0f);
                    fadeFilter.update(fadeFilter.valueB, fadeFilter.valueA);
                    return;
                case 28:
                    GlowFilter glowFilter = (GlowFilter) this.filter;
                    glowFilter.valueC = interpolate(progress, 0.0f, 1.0f);
                    glowFilter.update(glowFilter.valueC, glowFilter.valueD);
                    return;
                default:
                    RedEyeFilter redEyeFilter = (RedEyeFilter) this.filter;
                    // Reached by code 29, which the RedEyeFilter constructor sets; valueA spans 0
                    // to 2 and is sent with valueB.
                    redEyeFilter.valueA = interpolate(progress, 0.0f, 2.0f);
                    redEyeFilter.update(redEyeFilter.valueA, redEyeFilter.valueB);
                    return;
            }
        }
    }

    /**
     * Every constructor follows one pattern: the superclass receives the filter first, then the
     * Kotlin null check throws on a null argument, and the code written here selects the branch
     * apply takes.
     */
    public FilterParamAdjustment(BlurFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 0;
    }

    public FilterParamAdjustment(TintFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 1;
    }

    public FilterParamAdjustment(VignetteFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 2;
    }

    public FilterParamAdjustment(ColorBalanceFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 3;
    }

    public FilterParamAdjustment(SharpnessFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 4;
    }

    public FilterParamAdjustment(NoiseFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 5;
    }

    public FilterParamAdjustment(DehazeFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 7;
    }

    public FilterParamAdjustment(TiltFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 8;
    }

    public FilterParamAdjustment(GainFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 9;
    }

    public FilterParamAdjustment(EdgeFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 10;
    }

    public FilterParamAdjustment(OpacityFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 11;
    }

    public FilterParamAdjustment(BloomFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 12;
    }

    public FilterParamAdjustment(ChromaFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 13;
    }

    public FilterParamAdjustment(SplitToneFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 14;
    }

    public FilterParamAdjustment(HueFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 15;
    }

    public FilterParamAdjustment(SaturationFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 16;
    }

    public FilterParamAdjustment(ContrastFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 17;
    }

    public FilterParamAdjustment(GrainFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 18;
    }

    public FilterParamAdjustment(PixelateFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 19;
    }

    public FilterParamAdjustment(SoftnessFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 20;
    }

    public FilterParamAdjustment(HighlightFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 21;
    }

    public FilterParamAdjustment(TransformFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Code 22 is matched before the switch, where apply builds a rotation matrix from
        // progress.
        this.filterType = 22;
    }

    public FilterParamAdjustment(ShadowFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 23;
    }

    public FilterParamAdjustment(ClarityFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 24;
    }

    public FilterParamAdjustment(TemperatureFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 25;
    }

    public FilterParamAdjustment(CompositeFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Code 26 is matched before the switch, where apply adjusts only the GainFilter at index 1
        // of this composite.
        this.filterType = 26;
    }

    public FilterParamAdjustment(FadeFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 27;
    }

    public FilterParamAdjustment(GlowFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filterType = 28;
    }

    public FilterParamAdjustment(RedEyeFilter filter) {
        super(filter);
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Code 29 has no case label and reaches apply's default branch.
        this.filterType = 29;
    }
}
