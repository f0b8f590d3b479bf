package app.home

import n0.i4_2

class DisposableEffectAction(
    @JvmField val controller: qb.a_2,
    @JvmField val kind: Int
) : (p0.o0_2) -> p0.n0_2 {

    /**
     * Each run applies h1.t_2.g through qb.a_2.a and returns a fresh i4_2.
     */
    override fun invoke(scope: p0.o0_2): p0.n0_2 {
        qb.a_2.a(this.controller, h1.t_2.g)
        return i4_2()
    }
}
