/*
 * Recomposition lambda that redraws the activity's main content for kind 0, or its status-bar
 * screen for other kinds, using the stored controller and change bits.
 */
package app.milevio

import androidx.navigation.NavHostController
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

class HomeScreenContent(
    private val act: NorviTraHomeComposeActivity,
    private val navController: NavHostController,
    private val changed: Int,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // The lowest bit is forced on before conversion. For example, a stored 72 becomes 73.
        val flags = p0.t_2.n(changed or 1)
        if (kind == 0) {
            NorviTraHomeComposeActivity.drawContent(act, navController, composer, flags)
        } else {
            NorviTraHomeComposeActivity.drawStatusBarScreen(act, navController, composer, flags)
        }
        return Unit
    }
}
