/*
 * Draws a row sized from the base modifier with 79f and 32f. The row holds a 20f gift icon
 * followed by a column. The column contains the pro plan label and, when both colors are positive,
 * an element built by c_2.I from startColor, endColor and onClick. Row and column nodes are
 * created by the same sequence of steps, and each opened layout is closed by one p1.a_2.z call at
 * the end before t(false). The label and the optional element take their text styles from
 * different typography entries read through l5_2.a.
 */
package app.home

import n0.i5_2
import n0.k5_2
import n0.l5_2
import app.core.lifecycle.k2_2
import app.core.lifecycle.n3_2
import app.core.lifecycle.p1_2
import ixvelio.app.remove.R
import uj.r1_2

class PremiumBadgeContent(
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val onClick: () -> Unit
) : (p0.n_2, Int) -> Unit {

    override operator fun invoke(composer: p0.n_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as p0.r_2).B()) {
            (composer as p0.r_2).P()
            return
        }
        val modifier = b1.m_2.b
        val rowModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.k(modifier, 79f), 32f)
        val verticalAlignment = b1.a_2.k
        val horizontalArrangement = y.i_2.e
        val composerImpl = composer as p0.r_2
        composerImpl.U(693286680)
        val rowPolicy = y.e1_2.a(horizontalArrangement, verticalAlignment, composerImpl)
        composerImpl.U(-1323940314)
        val rowHash = composerImpl.P
        val rowLocals: p1_2 = composerImpl.p()
        val nodeFactory = w1.k_2.b
        val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
        // Checked once and reused for the column below, because both nodes are created on the same
        // composer.
        val validApplier = composerImpl.a is p0.e_2
        if (!validApplier) {
            t2.l_2.a0()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = w1.k_2.f
        xl.g0_2.v0(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = w1.k_2.e
        xl.g0_2.v0(composerImpl, rowLocals, setLocals)
        val setHash = w1.k_2.i
        if (composerImpl.O || !r1_2.f(composerImpl.K(), rowHash)) {
            p1.a_2.u(rowHash, composerImpl, rowHash, setHash)
        }
        p1.a_2.w(0, rowContent, k2_2(composerImpl), composerImpl, 2058660585)
        androidx.compose.foundation.a_2.c(xl.g0_2.o0(R.drawable.ic_limited_deal_gift, composerImpl), null,
            androidx.compose.foundation.layout.d_2.g(modifier, 20f), null, null, 0.0f, null, composerImpl, 440, 120)
        // The column gets 4f through the first padding argument of a_2.u.
        val columnModifier = androidx.compose.foundation.layout.a_2.u(modifier, 4f, 0.0f, 0.0f, 0.0f, 14)
        val horizontalAlignment = b1.a_2.n
        composerImpl.U(-483455358)
        val columnPolicy = y.u_2.a(y.i_2.c, horizontalAlignment, composerImpl)
        composerImpl.U(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals: p1_2 = composerImpl.p()
        val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
        if (!validApplier) {
            t2.l_2.a0()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.j0()
        }
        xl.g0_2.v0(composerImpl, columnPolicy, setMeasurePolicy)
        xl.g0_2.v0(composerImpl, columnLocals, setLocals)
        // Uses the same hash rule as the row: the hash is written when O is set or the stored
        // value differs from columnHash.
        if (composerImpl.O || !r1_2.f(composerImpl.K(), columnHash)) {
            p1.a_2.u(columnHash, composerImpl, columnHash, setHash)
        }
        p1.a_2.w(0, columnContent, k2_2(composerImpl), composerImpl, 2058660585)
        val label = ho.f0_2.v(R.string.premium_plan_label_pro, composerImpl)
        val typographyLocal: n3_2 = l5_2.a
        val baseStyle = (composerImpl.m(typographyLocal) as k5_2).m
        // The label style starts from the m typography entry and passes through c2.d0_2.b, while
        // the weight h2.d0_2.j is passed separately to i5_2.b.
        val labelStyle = c2.d0_2.b(0, 16252927, 0L, 0L, 0L, 0L, c2.u_2(), baseStyle, null, null, null, null)
        val fontWeight = h2.d0_2.j
        i5_2.b(label, null, h1.t_2.d, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 196992, 0,
            65498)
        // U runs before the color check, so the same call happens on both paths.
        composerImpl.U(1677610838)
        // Both colors must be above zero. For example, startColor 5 with endColor 0 skips the
        // element, and only the label remains in the column.
        if (startColor > 0L && endColor > 0L) {
            val timerBaseStyle = (composerImpl.m(typographyLocal) as k5_2).o
            // Its style starts from the o typography entry, with the d_2.n0(8) value set through
            // c2.d0_2.b, plus the fixed color built from 4294909376L.
            com.bumptech.glide.c_2.I(startColor, endColor, null,
                c2.d0_2.b(0, 16252925, 0L, com.bumptech.glide.d_2.n0(8), 0L, 0L, c2.u_2(), timerBaseStyle, null, null,
                    null, null), androidx.compose.ui.graphics.a_2.c(4294909376L), onClick, composerImpl, 24576, 4)
        }
        // The first z closes the column and the second closes the row, matching the two layouts
        // opened above. Adding or removing a layout needs a matching change here.
        p1.a_2.z(composerImpl, false, false, true, false)
        p1.a_2.z(composerImpl, false, false, true, false)
        composerImpl.t(false)
    }
}
