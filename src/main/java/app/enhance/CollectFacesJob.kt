/*
 * Collects the face state flow, passing each state to the collector's type 1 branch.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

suspend fun collectFacesJob(activity: EnhanceImageActivity) {
    val faceFlow = activity.viewModel.faceStateFlow
    faceFlow.collect(EnhanceFlowCollector(activity, 1))
}
