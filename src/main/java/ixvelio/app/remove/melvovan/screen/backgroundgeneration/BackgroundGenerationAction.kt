/*
 * A zero-argument action whose work depends on type. Type 0 fetches more templates, or launches
 * the generation intent without a valid subscription, and returns Unit. Any other type returns a
 * new BackgroundGenerationController.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.SnapEditPrefs

class BackgroundGenerationAction(
    private val activity: BackgroundGenerationActivity,
    private val type: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                if (SnapEditPrefs.isSubscriptionValid()) {
                    val viewModel = activity.toolHelper
                    viewModel.viewModelScope.launch { viewModel.loadMoreTemplates() }
                } else {
                    activity.launchGenerationIntent()
                }
                Unit
            }
            else -> {
                val controller = BackgroundGenerationController()
                controller.callback = BackgroundGenerationCallback(activity, 0)
                // The controller's gen-more handler is a type-0 instance of this same class.
                controller.genMoreCallback = BackgroundGenerationAction(activity, 0)
                controller
            }
        }
    }
}
