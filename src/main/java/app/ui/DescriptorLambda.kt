/*
 * Performs one of several small operations on the single argument passed to invoke, chosen by the
 * caseId fixed at construction and always involving name. Ids 0, 1 and 5 configure a
 * SemanticsScope, and ids 6 to 26 build a FunctionBuilder signature. Id 2 compares a String with
 * name, id 3 compares a Pair's first element with name, id 4 runs name as SQL on a Database, and
 * id 27 prefixes a String with name. Any other id falls back to the SemanticsScope path. invoke
 * casts the argument to the type its case expects, so passing the wrong type throws
 * ClassCastException.
 */
package app.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Lambda that performs a [caseId]-branched operation with [name]:
 * semantics setup, function signature building with [name] as the type,
 * string comparisons, SQL execution and line prefixing.
 */
class DescriptorLambda(
    val name: String,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Case 1 only sets the description; every other id, listed or not, sets the description and
     * then tag 5, so the branches differ just in whether applyTag runs.
     */
    fun applySemantics(me: SemanticsScope) {
        when (caseId) {
            0, 4 -> {
                applyDescription(me, name)
                applyTag(me, 5)
            }
            1 -> applyDescription(me, name)
            5 -> {
                applyDescription(me, name)
                applyTag(me, 5)
            }
            else -> {
                applyDescription(me, name)
                applyTag(me, 5)
            }
        }
    }

    /**
     * Each id passes name to the builder together with a fixed combination of types, calling
     * parameter, returns or returnsPrimitive in that order.
     */
    fun applyFunction(me: FunctionBuilder) {
        when (caseId) {
            6 -> {
                me.parameter(name, Types.any, Types.any)
            }
            7 -> {
                me.parameter(name, Types.any)
            }
            8 -> {
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
            }
            9 -> {
                me.parameter(name, Types.any)
                me.returns(name, Types.any)
            }
            10 -> {
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.returns(name, Types.any)
            }
            11 -> {
                me.returns(name, Types.any)
            }
            12 -> {
                me.parameter(name, Types.any, Types.any)
                me.returnsPrimitive(PrimitiveType.BOOLEAN)
            }
            13 -> {
                me.returns(name, Types.any, Types.any)
            }
            14 -> {
                me.returns(name, Types.any, Types.any)
            }
            15 -> {
                me.parameter(name, Types.any, Types.any)
            }
            16 -> {
                me.parameter(name, Types.any, Types.any, Types.any)
            }
            17 -> {
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.returns(name, Types.NOTHING)
            }
            18 -> {
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.returns(name, Types.NOTHING)
            }
            19 -> {
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.returnsPrimitive(PrimitiveType.BOOLEAN)
            }
            20 -> {
                me.parameter(name, Types.any, Types.any, Types.any, Types.any)
            }
            21 -> {
                me.returns(name, Types.any, Types.alternate)
            }
            22 -> {
                me.returns(name, Types.alternate)
            }
            23 -> {
                me.parameter(name, Types.any, Types.alternate)
            }
            24 -> {
                me.returns(name, Types.NOTHING)
            }
            25 -> {
                me.parameter(name, Types.any)
                me.returnsPrimitive(PrimitiveType.BOOLEAN)
            }
            else -> {
                // From invoke this branch is reached only for caseId 26. It declares two
                // single-type parameters and then a BOOLEAN primitive return.
                me.parameter(name, Types.any)
                me.parameter(name, Types.any)
                me.returnsPrimitive(PrimitiveType.BOOLEAN)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0, 1, 5 -> {
                applySemantics(p1 as SemanticsScope)
                return Unit
            }
            // The comparison is plain string equality, so name "x" with argument "x" gives true,
            // and "X" gives false.
            2 -> return if ((p1 as String) == name) {
                true
            } else {
                false
            }
            3 -> {
                val obj = p1 as Pair<*, *>
                // Only the pair's first element is compared and second is ignored; == on Any? uses
                // equals and handles a null first without throwing.
                return if (obj.first == name) {
                    true
                } else {
                    false
                }
            }
            4 -> {
                val receiver = p1 as Database
                receiver.execSQL(name)
                // This case returns null, whereas the semantics and builder cases return Unit.
                return null
            }
            else -> {
                // Ids 6 to 26 are checked before 27; anything left, such as negative ids or ids
                // above 27, goes to the semantics path.
                if (caseId in 6..26) {
                    applyFunction(p1 as FunctionBuilder)
                    return Unit
                }
                if (caseId == 27) {
                    val obj = p1 as String
                    // The name comes first, so name "a" with argument "b" returns "ab".
                    return name + obj
                }
                applySemantics(p1 as SemanticsScope)
                return Unit
            }
        }
    }
}
