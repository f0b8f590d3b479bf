/*
 * Draws list-row content. In kind 0 the four arguments are scope, index, composer and change bits:
 * it takes the string at index from the list in first, marks it selected when it equals second,
 * draws it as a selectable item tied to the callback in third, and then makes a layout call given
 * 8f. Other kinds use only the composer and pass first, third's NavHostController and second to
 * another composable.
 */
package app.milevio

import components.ConceptMapper

class HomeListItemContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.Composer
                val changed = (p4 as Number).toInt()
                // Bits 0xe of changed describe scope. When they are zero, the composer's answer
                // about scope merges in 4 or 2; for example, changed 0 with a true answer gives 4.
                var flags = if ((changed and 0xe) == 0) {
                    (if ((composer as p0.r_2).g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 0x70 likewise describe index. Continuing the example, a true answer here
                // adds 32, giving 36.
                if ((changed and 0x70) == 0) {
                    flags = flags or (if ((composer as p0.r_2).e(index)) 32 else 16)
                }
                // Skip when the composer reports that nothing changed.
                if ((flags and 0x2db) == 146) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // first must be a List of strings and index within its bounds. A null second
                // leaves every item unselected.
                val item = (first as List<*>)[index] as String
                val isSelected = item == second as String?
                ConceptMapper.selectableItem(item, isSelected, third as Function1<Any?, Any?>, composer, (flags and 0xe) shr 3 and 0xe)
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.d_2.k(b1.m_2.b, 8f),
                    composer
                )
            }
            else -> {
                val composer = p3 as androidx.compose.runtime.Composer
                t7.f_2.m(
                    first as Function0<Any?>,
                    androidx.navigation.compose.r_2(third as androidx.navigation.NavHostController, 3),
                    second as ss.t_2,
                    null,
                    composer,
                    512,
                    8
                )
            }
        }
        return Unit
    }
}
