package app.dialogs

import service.ItemKey
import kotlin.jvm.internal.Lambda
import app.core.AppLauncher
import app.util.AppUtils

class PremiumLaunchLambda(
    val fragment: SaveFinishDialog,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * kind 0 opens the premium plan screen tagged "saved_remove_watermark"; any other kind tests
     * p1 against services.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val context = fragment.requireContext()
            fragment.startActivity(
                AppLauncher.createPremiumPlanIntent(
                    context,
                    "saved_remove_watermark"
                )
            )
        }
        else -> {
            val objects = fragment.services
            // The result is negated, so it is true when p1's key is not reported as
            // contained.
            !AppUtils.orFalse(objects?.contains((p1 as ItemKey).key))
        }
    }
}
