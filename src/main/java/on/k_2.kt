/*
 * Supplies a predicate that returns true for every g_2 argument.
 */
package on

import en.g_2

object k_2 : (g_2) -> Boolean {
    override fun invoke(member: g_2) = true
}
