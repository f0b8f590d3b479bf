/*
 * Supplies an identity function that returns its l0 argument as given.
 */
package on

import gm.l0

object u_2 : (l0) -> l0 {
    override fun invoke(member: l0) = member
}
