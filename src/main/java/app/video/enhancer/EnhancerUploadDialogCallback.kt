package app.video.enhancer

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

/**
 * Kind 0 takes a task update, and the cast throws if p1 is not an EnhanceVideoTask. Other kinds
 * handle the action button, and p1 is ignored.
 */
class EnhancerUploadDialogCallback(
    private val fragment: EnhanceVideoUploadDialog,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val task = p1 as EnhanceVideoTask
                fragment.binding.tvTitle.text = when {
                    task.isVideoUploaded() -> fragment.getString(R.string.video_enhancer_ai_processing_title)
                    else -> fragment.getString(R.string.uploading_video)
                }
                fragment.binding.btnAction.text = when {
                    task.isVideoUploaded() -> fragment.getString(R.string.common_view_later)
                    else -> fragment.getString(R.string.common_cancel)
                }
                when {
                    // Completed and failed tasks alike are handed back under the same request key
                    // and "data" key, then the dialog closes.
                    task.isCompleted() -> {
                        fragment.setFragmentResult(
                            "VideoEnhancerUploadDialogFragment",
                            bundleOf("data" to task)
                        )
                        // Dismissing with state loss allowed avoids an exception if the update
                        // arrives after state was saved.
                        fragment.dismissAllowingStateLoss()
                    }

                    task.isFailedAITask() -> {
                        fragment.setFragmentResult(
                            "VideoEnhancerUploadDialogFragment",
                            bundleOf("data" to task)
                        )
                        fragment.dismissAllowingStateLoss()
                    }

                    else -> {
                        fragment.binding.tvProgress.text = "${task.progress}%"
                    }
                }
            }

            else -> {
                // The button label doubles as state: Cancel before upload finishes, View later
                // after. Changing either string resource changes which branch runs.
                when (fragment.binding.btnAction.text.toString()) {
                    fragment.getString(R.string.common_cancel) -> {
                        // The activity finishes only after cancelProcess returns.
                        fragment.lifecycleScope.launch {
                            fragment.viewModel.cancelProcess()
                            fragment.requireActivity().finish()
                        }
                    }

                    else -> {
                        val context = fragment.requireContext()
                        HomeComposeActivity.start(context)
                    }
                }
            }
        }
    }
}
