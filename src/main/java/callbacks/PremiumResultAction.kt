package callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlin.jvm.functions.Function1

/** The layer editor's premium sheet answered: when the user asked for all plans, the plan screen opens; its OK runs the pro item parked in pendingUndo. */
class PremiumResultAction(
    private val kind: Int,
    private val activity: LayerEditorActivity,
    private val source: String
) : Function1<Any?, Any?> {
    override fun invoke(seeAllPlans: Any?): Any? {
        if (seeAllPlans == true) {
            activity.imagePickerLauncher.launch(PremiumPlanActivity.createIntent(activity, source))
        }
        return Unit
    }
}
