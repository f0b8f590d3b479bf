package app.math

/** Where points land when a picture is scaled about a pivot. */
object Interpolator {
    /** [target] is the same as [pivot] for a scale in place. */
    fun interpolate(value: Float, pivot: Float, scale: Float, target: Float): Float =
        target + (value - pivot) * scale
}
