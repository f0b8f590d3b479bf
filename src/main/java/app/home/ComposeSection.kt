/*
 * Renders one of several composable bodies chosen by kind, as a function object usable wherever a
 * (p0.n_2, Int) -> Unit is expected. Kind 0 registers a remembered DisposableEffectAction for a
 * controller, and 1 passes PromoSection.content to gr.b_2.a. Kind 2 draws a menu icon, 3 a row
 * with a diamond icon and the pro plan label, and 6 and 7 countdown widgets. Every other kind
 * draws a close icon. The companion holds shared instances, and closeIcon, secondCloseIcon and
 * thirdCloseIcon (kinds 4, 5 and 8) all land in that same close-icon branch.
 */
package app.home

import n0.i5_2
import n0.k5_2
import n0.l5_2
import n0.u1_2
import app.core.lifecycle.k2_2
import app.core.lifecycle.p1_2
import ixvelio.app.remove.R
import uj.r1_2

class ComposeSection(
    @JvmField val kind: Int,
) : (p0.n_2, Int) -> Unit {

    fun render(composer: p0.n_2, changed: Int) {
        // Every branch starts from this base modifier and adds its own size or padding, for
        // example 24f for the menu icon or 4f of padding for the close icon.
        val modifier = b1.m_2.b
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as p0.r_2
            if (skippingComposer.B()) {
                skippingComposer.P()
                return
            }
        }
        when (this.kind) {
            0 -> {
                val controller = qb.c_2.a(composer)
                val composerImpl = composer as p0.r_2
                composerImpl.U(-851076836)
                val controllerChanged = composerImpl.g(controller)
                var action: Any? = composerImpl.K()
                // The action is rebuilt only when controller differs from the last pass or the
                // slot read by K() holds p0.m_2.a. Otherwise the instance read back is reused, so
                // the effect keeps the same lambda while the controller stays equal.
                if (controllerChanged || action === p0.m_2.a) {
                    action = DisposableEffectAction(controller, 0)
                    composerImpl.g0(action)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = action as (p0.o0_2) -> p0.n0_2
                composerImpl.t(false)
                p0.t_2.a(controller, effect, composerImpl)
                t7.f_2.h(null, null, composerImpl, 0, 3)
            }

            1 -> {
                gr.b_2.a(true, PromoSection.content, composer, 54, 0)
            }

            2 -> {
                val painter = xl.g0_2.o0(R.drawable.ic_menu, composer)
                val tint = h1.t_2.d
                u1_2.a(painter, null, androidx.compose.foundation.layout.d_2.g(modifier, 24f), tint, composer, 3512, 0)
            }
            3 -> {
                // The row gets 12f and 6f of padding. Inside it the icon is sized 20f and the
                // label gets 7f through the first padding argument of a_2.u.
                val rowModifier = androidx.compose.foundation.layout.a_2.r(modifier, 12f, 6f)
                val verticalAlignment = b1.a_2.k
                val composerImpl = composer as p0.r_2
                composerImpl.U(693286680)
                val rowPolicy = y.e1_2.a(y.i_2.a, verticalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals: p1_2 = composerImpl.p()
                val nodeFactory = w1.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
                // Any applier other than a p0.e_2 ends rendering with an exception before the row
                // node is built.
                if (composerImpl.a !is p0.e_2) {
                    t2.l_2.a0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                xl.g0_2.v0(composerImpl, rowPolicy, w1.k_2.f)
                xl.g0_2.v0(composerImpl, rowLocals, w1.k_2.e)
                val setHash = w1.k_2.i
                // The hash is written only when O is set or the value read by K() no longer
                // matches rowHash by r1_2.f, so unchanged passes skip the write.
                if (composerImpl.O || !r1_2.f(composerImpl.K(), rowHash)) {
                    p1.a_2.u(rowHash, composerImpl, rowHash, setHash)
                }
                p1.a_2.w(0, rowContent, k2_2(composerImpl), composerImpl, 2058660585)
                androidx.compose.foundation.a_2.c(xl.g0_2.o0(R.drawable.ic_diamond_magic_fill, composerImpl), null,
                    androidx.compose.foundation.layout.d_2.g(modifier, 20f), null, null, 0.0f, null, composerImpl, 440, 120)
                val label = ho.f0_2.v(R.string.premium_plan_label_pro, composerImpl)
                val labelStyle = (composerImpl.m(l5_2.a) as k5_2).i
                val color = h1.t_2.d
                i5_2.b(label, androidx.compose.foundation.layout.a_2.u(modifier, 7f, 0.0f, 0.0f, 0.0f, 14), color, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 432, 0, 65528)
                // Closes what the row setup opened. It must stay after the label so that both the
                // icon and the label end up inside the row.
                p1.a_2.z(composerImpl, false, true, false, false)
            }
            6 -> {
                // A new CountdownTime is built from System.currentTimeMillis() each time this
                // branch runs, so every recomposition passes the current wall-clock time. Kind 7
                // below does the same.
                com.bumptech.glide.c_2.M(CountdownTime(System.currentTimeMillis()), HomeDefaultLambda.noopFirst, HomeDefaultLambda.noopSecond, composer, 432)
            }
            7 -> {
                com.bumptech.glide.c_2.L(CountdownTime(System.currentTimeMillis()), HomeDefaultLambda.noopThird, HomeDefaultLambda.noopFourth, null, composer, 432, 8)
            }
            else -> {
                // Reached by kinds 4, 5 and 8 and by any other unlisted value.
                val painter = xl.g0_2.o0(R.drawable.ic_close, composer)
                val tint = h1.t_2.d
                u1_2.a(painter, null, androidx.compose.foundation.layout.a_2.q(modifier, 4f), tint, composer, 3512, 0)
            }
        }
    }

    /**
     * Lets instances act as composable lambdas, while all the work happens in render.
     */
    override operator fun invoke(composer: p0.n_2, changed: Int) {
        render(composer, changed)
    }

    companion object {
        @JvmField
        val systemBars: ComposeSection = ComposeSection(0)

        @JvmField
        val promo: ComposeSection = ComposeSection(1)

        @JvmField
        val menuIcon: ComposeSection = ComposeSection(2)

        @JvmField
        val proLabel: ComposeSection = ComposeSection(3)

        @JvmField
        val closeIcon: ComposeSection = ComposeSection(4)

        @JvmField
        val secondCloseIcon: ComposeSection = ComposeSection(5)

        @JvmField
        val thirdCloseIcon: ComposeSection = ComposeSection(8)
    }
}
