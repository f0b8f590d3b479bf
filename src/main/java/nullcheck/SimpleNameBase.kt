/*
 * Makes each subclass print, and hash, as its simple class name.
 */
package nullcheck

abstract class SimpleNameBase {
    final override fun hashCode(): Int = toString().hashCode()

    final override fun toString(): String = this::class.simpleName!!
}
