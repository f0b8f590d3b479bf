/*
 * Applies a RestorationUiModel to one of two screens, chosen by kind: 0 updates the
 * RestorationActivity, and any other kind updates the RestorationImageResultFragment. invoke casts
 * each collected value and hands it to applyState, which redraws the screen from the whole model
 * each time rather than applying differences. Two one-shot flags are cleared by writing back into
 * the view model's state, which causes a further emission that this same function then applies.
 */
package app.restoration

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.SubscriptionViewModel as FeatureLimits
import core.AppContext
import app.dialog.DialogUtils
import util.SnapEditPrefs as AppPrefs
import anime.result.AnimeResultTab
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.screen.restore.RestorationActivity

class UiUpdateFunction(private val receiver: Any, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(model: Any?) {
        applyState(model as RestorationUiModel)
    }

    fun applyState(model: RestorationUiModel) {
        when (kind) {
            0 -> {
                val activity = receiver as RestorationActivity
                activity.binding().blockView.visibility = if (model.progressLoading != null) View.VISIBLE else View.GONE
                activity.binding().btnRetry.visibility = if (model.hasError) View.VISIBLE else View.GONE

                val saveResult = model.saveImageResult
                if (saveResult != null) {
                    // A label of null or 0 becomes an empty message, so showError still runs
                    // whenever a save result exists; only a missing result hides the error.
                    val string: String? = saveResult.label?.let {
                        if (it == 0) null else activity.getString(it)
                    }
                    activity.showError(string.orEmpty())
                } else {
                    activity.hideError()
                }

                if (model.showImageSavedMessage) {
                    val fragmentManager = activity.supportFragmentManager
                    val string = activity.getString(R.string.popup_saved_image_title)
                    DialogUtils.showSavedDialog(fragmentManager, string)
                    // Resetting the flag after showing the dialog keeps the next emission from
                    // showing it again.
                    activity.viewModel().state.update { it.copy(showImageSavedMessage = false) }
                }

                if (model.showVideoSavedMessage) {
                    // The general saved count grows only when skipSaveCount is false, while the
                    // restoration counter grows on every saved-video message, for example from 3
                    // to 4.
                    if (!activity.skipSaveCount) {
                        AppPrefs.saveImageCount(AppPrefs.getSavedImageCount() + 1)
                    }

                    val savedCount = AppPrefs.getIntPref(AppContext.get(), "SAVED_RESTORATION_IMAGE_COUNT") + 1
                    AppPrefs.putIntPref(AppContext.get(), savedCount, "SAVED_RESTORATION_IMAGE_COUNT")

                    val fragmentManager = activity.supportFragmentManager
                    val string = activity.getString(R.string.popup_saved_video_title)
                    DialogUtils.showSavedDialog(fragmentManager, string)
                    activity.viewModel().state.update { it.copy(showVideoSavedMessage = false) }
                }

                val imageTab = AnimeResultTab.IMAGE
                val tab = model.tab
                if (tab == imageTab) {
                    activity.showImageResult()
                } else {
                    val existingFragment = activity.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment")
                    // The tag lookup keeps repeated non-image states from replacing the video
                    // fragment each time; commitAllowingStateLoss lets the transaction proceed
                    // even after the activity has saved its state.
                    if (existingFragment == null) {
                        activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.media_container, VideoResultStateCollector(), "RestorationVideoResultFragment")
                            .commitAllowingStateLoss()
                    }
                }

                val isImageTab = tab == imageTab
                // Exactly one of the two save buttons is enabled, following the current tab.
                activity.binding().saveButton.isEnabled = isImageTab
                activity.binding().videoSaveButton.isEnabled = !isImageTab

                // When the limit is reached, the diamond replaces the counter. Otherwise the
                // counter shows availableSaveCount, so 2 becomes "2", and a null count hides both
                // the counter and its layout.
                if (FeatureLimits.isLimitReached(activity.viewModel(), "restoration")) {
                    activity.binding().counterGroup.counter.visibility = View.GONE
                    activity.binding().counterGroup.diamond.visibility = View.VISIBLE
                } else {
                    val count = model.availableSaveCount
                    activity.binding().counterGroup.saveCountLayout.visibility = if (count != null) View.VISIBLE else View.GONE
                    activity.binding().counterGroup.counter.visibility = if (count != null) View.VISIBLE else View.GONE
                    activity.binding().counterGroup.counter.text = count?.toString().orEmpty()
                    activity.binding().counterGroup.diamond.visibility = View.GONE
                }

                val outputPath = model.outputFilePath
                // The success message shows only for a non-null, non-empty output path.
                activity.binding().successMessage.visibility =
                    if (outputPath == null || outputPath.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> {
                val receiverFragment = receiver as RestorationImageResultFragment
                val image = model.imageId
                // A null imageId or outputFilePath leaves the slider as it was; nothing is
                // cleared.
                if (image != null) {
                    (receiverFragment.requireBinding().slider as BeforeAfterImageSlider).apply {
                        setPlaceholder(image)
                        setBeforeImage(image)
                    }
                    // BeforeAfterPathLoader runs in the view lifecycle scope, so it is cancelled
                    // when the fragment's view is destroyed.
                    receiverFragment.viewLifecycleOwner.lifecycleScope.launch {
                        BeforeAfterPathLoader(receiverFragment, image, null).invoke(this, null)
                    }
                }
                val outputPath = model.outputFilePath
                if (outputPath != null) {
                    (receiverFragment.requireBinding().slider as BeforeAfterImageSlider).showImage(outputPath, true)
                }
            }
        }
    }
}

/** The Java model's copy$default, one flag set. */
private fun Any?.copy(showImageSavedMessage: Boolean? = null, showVideoSavedMessage: Boolean? = null) =
    RestorationUiModel.`copy$default`(this as RestorationUiModel, null, null, null, null, false, null, showImageSavedMessage ?: false,
        showVideoSavedMessage ?: false, null, null, null, null, null,
        16383 - (if (showImageSavedMessage != null) 128 else 0) - (if (showVideoSavedMessage != null) 256 else 0))
