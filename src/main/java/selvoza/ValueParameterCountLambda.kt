/*
 * Maps a PremiumPlanDialog to its value-parameter count, boxed as Any?.
 */
package selvoza

import kotlin.jvm.internal.Lambda
import plans.PremiumPlanDialog

object ValueParameterCountLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val item = p0 as PremiumPlanDialog
        return item.valueParameters.size
    }
}
