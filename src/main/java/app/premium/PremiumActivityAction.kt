package app.premium

import android.app.Activity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Kind 0, the purchase-success dialog's OK, closes the screen as bought. */
class PremiumActivityAction(
    private val activity: PremiumPlanActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
