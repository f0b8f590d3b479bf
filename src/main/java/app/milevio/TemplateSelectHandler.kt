/*
 * Handles template selection for the home activity. Kinds 0 and 1 log a homepage event built from
 * the chosen PassportTemplate and pass that template to the activity. Other kinds register a
 * new-intent listener on the activity and return an object built from the activity and that
 * listener, rather than Unit.
 */
package app.milevio

import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import t.q0_2
import app.onboarding.UiHelpers

class TemplateSelectHandler(
    private val act: NorviTraHomeComposeActivity,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val template = param as PassportTemplate
                val event = UiHelpers.passportHomepageEvent(template)
                event.log()
                NorviTraHomeComposeActivity.onTemplateSelected(act, template)
                return Unit
            }
            else -> {
                val gLLauncherHandler = androidx.fragment.app.c0_2(act, 2)
                act.addOnNewIntentListener(gLLauncherHandler)
                return q0_2(10, act, gLLauncherHandler)
            }
        }
    }
}
