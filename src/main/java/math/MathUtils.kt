package math

object MathUtils {
    /** value of total mapped onto span starting at min: 25 of 100 onto span 2 from -1 gives -0.5. */
    @JvmStatic
    fun mapRange(span: Float, value: Float, total: Float, min: Float): Float = min + span * value / total
}
