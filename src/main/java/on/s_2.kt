/*
 * Supplies an identity function that returns its b_2 argument as given.
 */
package on

import gm.b_2

object s_2 : (b_2) -> b_2 {
    override fun invoke(member: b_2): b_2 {
        return member
    }
}
