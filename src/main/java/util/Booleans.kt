/*
 * Reads a nullable Boolean as true only when it is exactly true, so null gives false.
 */
package util

object Booleans {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
