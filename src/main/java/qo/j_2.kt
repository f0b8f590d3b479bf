/*
 * Resolves a serializer for a class. It tries r1_2.A first and falls back to the map j1_2.a.
 */
package qo

import app.onboarding.j1_2
import uj.k0
import uj.r1_2

class j_2(
    @JvmField val d: Int,
) : Function1<xl.d_2<Any>, b_2<*>?> {
    override fun invoke(clazz: xl.d_2<Any>): b_2<*>? {

        // With d equal to 0 the found value is returned as is. Any other d, as in the shared
        // instance f, wraps whichever value is found in k0.K, and the result is null when neither
        // source has an entry.
        when (this.d) {
            0 -> {
                val serializer = r1_2.A(clazz)
                if (serializer != null) {
                    return serializer
                }
                else {
                    return j1_2.a[clazz]
                }
            }

            else -> {
                val serializer = r1_2.A(clazz)
                if (serializer != null) {
                    return k0.K(serializer)
                }
                else {
                    val builtin = j1_2.a[clazz]
                    if (builtin != null) {
                        return k0.K(builtin)
                    }
                    else {
                        return null
                    }
                }
            }
        }

    }

    companion object {
        @JvmField
        val e: j_2 = j_2(0)

        @JvmField
        val f: j_2 = j_2(1)
    }
}
