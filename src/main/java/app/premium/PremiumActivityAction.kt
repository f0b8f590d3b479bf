package app.premium

import android.app.Activity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The premium screen's dialog answers: kind 0, the purchase-success dialog's OK, closes it as bought. */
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
