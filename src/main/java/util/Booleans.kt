package util

/**
 * Null-safe checks on boxed booleans.
 */
object Booleans {
    /**
     * True only for true; null counts as false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
