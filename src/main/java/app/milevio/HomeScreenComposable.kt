/*
 * Builds the home screen as three nested layers chosen by kind. Kind 2 wraps a kind-1 instance in
 * a ComposableLambdaImpl and invokes it. Kind 1 wraps a kind-0 instance under key 781982273 and
 * hands it on with false. Kind 0 creates a navigation controller, passes it with "home" and a
 * graph builder, and then runs a kind-2 TemplateSelectHandler keyed on Unit, which registers a
 * new-intent listener on the activity. Each layer may return early before doing any work.
 */
package app.milevio

import k6.v0_2
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

class HomeScreenComposable(
    private val act: NorviTraHomeComposeActivity,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Skip when the composer reports that nothing changed.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val navController = xl.g0_2.s0(emptyArray<v0_2>(), composer)
                // The builder captures both the activity and this controller, so it is created
                // only after the controller exists.
                val graphBuilder = p6.a_2(20, act, navController)
                f3.b_2.a(navController, "home", null, null, null, null, null, null, null, graphBuilder, composer, 8, 508)
                val templateSelectHandler = TemplateSelectHandler(act, 2)
                p0.t_2.a(Unit, templateSelectHandler, composer)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val content = t2.l_2.D(composer, 781982273, HomeScreenComposable(act, 0))
                gr.b_2.a(false, content, composer, 48, 1)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val composable = HomeScreenComposable(act, 1)
                androidx.compose.runtime.internal.ComposableLambdaImpl(-1824457590, composable, true).invoke(composer, 0)
            }
        }
        return Unit
    }
}
