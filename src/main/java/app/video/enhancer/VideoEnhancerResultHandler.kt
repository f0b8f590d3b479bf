/*
 * Routes callbacks on the enhancer result screen by type: 0 handles a save result, 1 shows a
 * downloaded task, 2 updates the save button, 3 goes back, and any other type reacts to a loading
 * flag.
 */
package app.video.enhancer

import android.net.Uri
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.base.SubscriptionViewModel
import app.onboarding.UiHelpers
import app.remove.listeners.SaveButtonState
import app.share.SavedResultAction
import app.util.AppUtils
import app.melrotia.listeners.AnimeResultTab
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

class VideoEnhancerResultHandler : (Any?) -> Unit
{
    constructor(owner: VideoEnhancerActivity, type: Int)
    {
        this.type = type
        this.owner = owner
    }

    override fun invoke(p0: Any?) {
        when (type) {
            // Only a non-null saved uri is handled; the save button stays disabled while the
            // interstitial runs before the saved-result action.
            0 -> (p0 as SaveImageResult?)?.savedUri?.let { uri ->
                owner.binding.saveButton.isEnabled = false
                UiHelpers.showInterstitialThen(owner, SavedResultAction(5, owner, uri))
            }
            1 -> {
                val task = p0 as EnhanceVideoTask
                // Only a task with an id whose result video is downloaded is handled; otherwise
                // the screen is left unchanged.
                if (!task.taskId.isBlank() && task.isResultVideoDownloaded()) {
                    val resultTabsBinding = owner.binding.resultTabs.binding
                    resultTabsBinding.rootLayout.visibility = View.VISIBLE
                    (resultTabsBinding.zoomLayout as View).visibility = View.VISIBLE
                    owner.binding.resultTabs.setSelection(AnimeResultTab.COMPARE)
                    owner.binding.saveButton.isEnabled = true
                    // The notification id is the task id's hash code, so this matches only a
                    // notification posted with the same id.
                    NotificationManagerCompat.from(owner).cancel(task.taskId.hashCode())
                    owner.binding.beforeAfterSlider.setVideoUris(
                        task.originPath?.let { Uri.parse(it) },
                        task.enhancePath?.let { Uri.parse(it) }
                    )
                }
            }
            2 -> {
                val progress = p0 as Int?
                owner.binding.saveButton.setCounter(progress)
                // The button shows LIMIT once the daily enhance_video limit is reached, and ENABLE
                // otherwise.
                owner.binding.saveButton.setState(
                    if (SubscriptionViewModel.isLimitReached(owner.viewModel, "enhance_video")) SaveButtonState.LIMIT else SaveButtonState.ENABLE
                )
                owner.binding.saveButton.setCounter(progress)
            }
            3 -> owner.onBackPressed()
            else -> if (p0 as Boolean) {
                owner.lifecycleScope.launch {
                    delay(1000L)
                    if (!AppUtils.orFalse(owner.viewModel.processingJob?.isActive)) {
                        owner.viewModel.resetUiState()
                    }
                }
            } else {
                owner.viewModel.setLoading(false)
            }
        }
    }

    private val type: Int
    private val owner: VideoEnhancerActivity
}
