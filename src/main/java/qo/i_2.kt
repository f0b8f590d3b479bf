/*
 * Looks up a serializer for a class and its type arguments. It first builds the argument
 * serializers with a_2.b0 over wo.b_2.a and then calls a_2.R. The shared instance e (d = 0)
 * returns the result as is, while f and any other d wrap a non-null result in k0.K.
 */
package qo

import kotlin.reflect.KType
import op.a_2
import uj.k0

class i_2(
    @JvmField val d: Int,
) : Function2<xl.d_2<Any>, List<KType>, b_2<*>?> {
    override fun invoke(clazz: xl.d_2<Any>, types: List<KType>): b_2<*>? {

        when (this.d) {
            0 -> {
                // The !! makes a null result from a_2.b0 throw a NullPointerException instead of
                // returning null.
                val serializers = a_2.b0(wo.b_2.a, types, true)!!
                val serializer = a_2.R(clazz, types , serializers)
                return serializer
            }
            else -> {
                val serializers = a_2.b0(wo.b_2.a, types, true)!!
                val serializer = a_2.R(clazz, types , serializers)
                return serializer?.let { k0.K(it) }
            }
        }
    }

    companion object {
        @JvmField
        val e: i_2 = i_2(0)

        @JvmField
        val f: i_2 = i_2(1)
    }
}
