/*
 * When run, passes controller and h1.t_2.g to qb.a_2.a, then returns a new i4_2 as the effect
 * result.
 */
package app.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import n0.i4_2

class DisposableEffectAction(
    @JvmField val controller: qb.a_2,
    @JvmField val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        qb.a_2.a(this.controller, h1.t_2.g)
        return i4_2()
    }
}
