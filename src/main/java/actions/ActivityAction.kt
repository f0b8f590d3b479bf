package actions

import app.core.AppLauncher
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity

/** The action selected by [kind] for [target]. Kind 3: the sky wizard's upgrade from the save gate. */
class ActivityAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val activity = target as SkyWizardActivity
                activity.pickerLauncher.launch(AppLauncher.createPremiumPlanIntent(activity, "select_sky_wizard_download_popup", null, 12))
            }
        }
    }
}
