/*
 * Supplies an identity function that returns its s0_2 argument as given.
 */
package on

import jm.s0_2

object t_2 : (s0_2) -> s0_2 {
    override fun invoke(member: s0_2) = member
}
