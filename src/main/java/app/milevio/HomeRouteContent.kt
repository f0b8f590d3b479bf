/*
 * Route lambda that reads only its third argument, as the composer. Kind 0 draws the activity's
 * main content and other kinds its status-bar screen, both with the stored NavHostController and a
 * fixed 72.
 */
package app.milevio

import androidx.navigation.NavHostController
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

class HomeRouteContent(
    private val need: NorviTraHomeComposeActivity,
    private val sds: NavHostController,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as androidx.compose.runtime.Composer
        if (kind == 0) {
            NorviTraHomeComposeActivity.drawContent(need, sds, composer, 72)
        } else {
            NorviTraHomeComposeActivity.drawStatusBarScreen(need, sds, composer, 72)
        }
        return Unit
    }
}
