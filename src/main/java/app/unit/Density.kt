package app.unit

import fontscale.NonLinearFontScale
import geometry.Sizes
import sizing.DpSizing
import kotlin.math.roundToInt

/**
 * Converts between pixels (px), density-independent pixels (dp) and scaled pixels (sp).
 *
 * Sp values and sizes are passed around as packed [Long] values.
 */
interface Density {
    /**
     * The number of pixels (px) within one density-independent pixel (dp).
     */
    val density: Float

    /**
     * The current font scale, used when converting between sp and dp.
     */
    val fontScale: Float

    /** Converts [dp] to whole pixels; an infinite result maps to [Int.MAX_VALUE]. */
    fun roundToPx(dp: Float): Int {
        // An infinite result, positive or negative, maps to Int.MAX_VALUE; roundToInt still throws
        // for NaN.
        val px = toPx(dp)
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    /** Converts a packed sp value to pixels. */
    fun spToPx(sp: Long): Float {
        // Throws IllegalStateException unless the value carries the sp type tag.
        check(UnitType.isSame(UnitValue.typeOf(sp), 4294967296L)) { "Only Sp can convert to Px" }
        return toPx(spToDp(sp))
    }

    /**
     * A density of zero yields infinity, or NaN for zero px.
     */
    fun toDp(px: Int): Float = px / density

    fun toDp(px: Float): Float = px / density

    fun toPx(dp: Float): Float = density * dp

    /** Converts [dp] to a packed sp value, using the non-linear curve for large font scales. */
    fun dpToSp(dp: Float): Long {
        val sp: Long
        // The non-linear curve is used only at or above MIN_SCALE and while it is not disabled;
        // otherwise dp / fontScale, e.g. 32dp at scale 2 gives 16sp.
        if (fontScale >= NonLinearFontScale.MIN_SCALE && !NonLinearScaling.disabled.value) {
            val curve = NonLinearFontScale.forScale(fontScale)
            // With no curve for this scale, it falls back to the linear division.
            sp = com.bumptech.glide.d_2.B0(4294967296L, if (curve != null) curve.dpToSp(dp) else dp / fontScale)
        } else {
            sp = com.bumptech.glide.d_2.B0(4294967296L, dp / fontScale)
        }
        return sp
    }

    /** Converts a packed pixel size to a packed dp size; unspecified stays unspecified. */
    fun toDpSize(size: Long): Long =
        if (size != Sizes.UNSPECIFIED) {
            // The sentinel is checked first because it does not unpack into a real width and
            // height.
            DpSizing.of(toDp(Sizes.width(size)), toDp(Sizes.height(size)))
        } else {
            DpDimensions.UNSPECIFIED
        }

    /** Converts a packed dp size to a packed pixel size; unspecified stays unspecified. */
    fun toSize(dpSize: Long): Long =
        if (dpSize != DpDimensions.UNSPECIFIED) {
            kotlin.jvm.internal.l_2.c(toPx(DpDimensions.width(dpSize)), toPx(DpDimensions.height(dpSize)))
        } else {
            Sizes.UNSPECIFIED
        }

    /** Converts a packed sp value to dp, using the non-linear curve for large font scales. */
    fun spToDp(sp: Long): Float {
        check(UnitType.isSame(UnitValue.typeOf(sp), 4294967296L)) { "Only Sp can convert to Px" }
        val value: Float
        val scale: Float
        if (fontScale >= NonLinearFontScale.MIN_SCALE && !NonLinearScaling.disabled.value) {
            val curve = NonLinearFontScale.forScale(fontScale)
            value = UnitValue.valueOf(sp)
            if (curve != null) {
                // The curve returns dp directly, so the linear product is skipped.
                return curve.spToDp(value)
            }
            scale = fontScale
        } else {
            value = UnitValue.valueOf(sp)
            scale = fontScale
        }
        // Linear case: 16sp at fontScale 1.5 gives 24dp.
        return scale * value
    }

    /**
     * On the linear path, 48px at density 2 is 24dp, which is 16sp at fontScale 1.5.
     */
    fun pxToSp(px: Float): Long = dpToSp(toDp(px))
}
