package yp

import androidx.lifecycle.c1_2
import androidx.lifecycle.e1_2
import parameters.a_2
import k4.c_2
import k4.f_2
import kotlin.reflect.KClass

/**
 * Parameter holder that builds a [c1_2] from the creation extras when one is
 * requested and otherwise looks the value up among the supplied parameters.
 */
class ScopedInstanceList(provider: (() -> a_2?)?, scope: f_2) :
    a_2(provider?.invoke()?.a?.toMutableList() ?: ArrayList()) {
    val scope: c_2 = scope

    override fun a(clazz: KClass<*>): Any? {
        val findByScope = { super.a(clazz) }
        // Only a c1_2 request is built from the scope; every other class falls through to the
        // supplied parameters.
        return if (clazz == c1_2::class) {
            e1_2.c(this.scope)
        } else {
            findByScope()
        }
    }
}
