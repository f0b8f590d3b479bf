/*
 * Collects the image path flow, passing each path to the collector's type 0 branch.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

suspend fun collectBeforeImageJob(activity: EnhanceImageActivity) {
    val beforeImage = activity.viewModel.imageUrlFlow
    beforeImage.collect(EnhanceFlowCollector(activity, 0))
}
