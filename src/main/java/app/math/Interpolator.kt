package app.math

/** Where points land when a picture is scaled about a pivot. */
object Interpolator {
    /**
     * The coordinate value, taken about pivot and scaled by scale, placed about target (the same
     * as pivot for a scale in place).
     */
    fun interpolate(value: Float, pivot: Float, scale: Float, target: Float): Float =
        target + (value - pivot) * scale
}
