/*
 * Serves an upload dialog in two roles chosen by kind. With kind 0 it receives EnhanceVideoTask
 * updates and redraws the dialog, and with any other kind it handles the action button. The update
 * path writes the title and button text from the upload state, and the button path later reads
 * that same text back to decide what a press means. The two roles therefore depend on the labels
 * staying in step. A completed or failed task is handed to the caller as a fragment result, and
 * the dialog then closes.
 */
package app.video.enhancer

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import app.ui.binding.HomeTemplateEmptyItemBinding
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

class EnhancerUploadDialogCallback(
    private val fragment: EnhanceVideoUploadDialog,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // In this role p1 must be an EnhanceVideoTask; anything else throws
                // ClassCastException.
                val task = p1 as EnhanceVideoTask
                fragment.binding.title.text = when {
                    task.isVideoUploaded -> fragment.getString(R.string.video_enhancer_ai_processing_title)
                    else -> fragment.getString(R.string.uploading_video)
                }
                fragment.binding.action.text = when {
                    task.isVideoUploaded -> fragment.getString(R.string.common_view_later)
                    else -> fragment.getString(R.string.common_cancel)
                }
                when {
                    // Completion is checked before failure, and both branches send the same result
                    // key with the whole task, so the receiver must inspect the task to tell the
                    // outcomes apart.
                    task.isCompleted -> {
                        fragment.setFragmentResult(
                            "VideoEnhancerUploadDialogFragment",
                            bundleOf("data" to task)
                        )
                        // dismissAllowingStateLoss lets the dialog close even after its state has
                        // been saved.
                        fragment.dismissAllowingStateLoss()
                    }

                    task.isFailedAITask -> {
                        fragment.setFragmentResult(
                            "VideoEnhancerUploadDialogFragment",
                            bundleOf("data" to task)
                        )
                        fragment.dismissAllowingStateLoss()
                    }

                    else -> {
                        // Example: a progress of 42 shows "42%".
                        fragment.binding.progressText.text = "${task.progress}%"
                    }
                }
            }

            else -> {
                // The cancel label is set only while the video is not yet uploaded; any other
                // label is treated as the view later action.
                when (fragment.binding.action.text) {
                    fragment.getString(R.string.common_cancel) -> {
                        fragment.lifecycleScope.launch {
                            // cancelProcess completes before the activity is finished; if the
                            // fragment's lifecycle ends first, the coroutine is cancelled and
                            // finish is never reached.
                            fragment.viewModel.cancelProcess()
                            fragment.requireActivity().finish()
                        }
                    }

                    else -> {
                        val context = fragment.requireContext()
                        // Opens the home screen while this dialog and its activity are left as
                        // they are.
                        HomeComposeActivity.start(context)
                    }
                }
            }
        }
    }
}

// The dialog's views and the task's states under the names used here.
private val HomeTemplateEmptyItemBinding.title get() = tvTitle
private val HomeTemplateEmptyItemBinding.action get() = btnAction
private val HomeTemplateEmptyItemBinding.progressText get() = tvProgress
/**
 * These are internal rather than private, so other code in the module, such as the isFailedAITask
 * check in handleTaskUpdate, can read them as properties.
 */
internal val EnhanceVideoTask.isVideoUploaded get() = isVideoUploaded()
internal val EnhanceVideoTask.isCompleted get() = isCompleted()
internal val EnhanceVideoTask.isFailedAITask get() = isFailedAITask()
