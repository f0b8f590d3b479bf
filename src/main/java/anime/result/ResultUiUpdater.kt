/*
 * Sends each AnimeResultUiModel either to the image fragment or to the result activity, depending
 * on the mode given at construction. For the fragment, it picks the result image or the original
 * image and sets compare, undo and redo from the result list. For the activity, it toggles the
 * blocking overlay, loading dialog, saved popups, tab content, tooltip, rate-limit sheet and save
 * counter. One-shot flags in the model are cleared through resultState.update once they have been
 * handled, so later emissions do not repeat their dialogs.
 */
package anime.result

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import core.AppContext
import app.base.DialogButton as DialogActionCallback
import anime.result.SavedImagePopup as DialogsHelper
import enhance.anime.result.EnhanceAnimeResultFragment
import extensions.loadImageUri
import java.io.File
import kotlinx.coroutines.flow.update
import app.dialogs.ActionSheetDialog
import app.dialogs.PopupType
import app.dialogs.TooltipHelper
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

/**
 * Applies a new [AnimeResultUiModel] to its receiver: mode 0 updates an
 * [AnimeImageResultFragment], any other mode updates an [AnimeResultActivity].
 */
class ResultUiUpdater(private val receiver: Any, val mode: Int) {

    /**
     * Casts the receiver to the type the mode implies; a receiver of any other type fails here
     * with a ClassCastException.
     */
    operator fun invoke(state: AnimeResultUiModel) {
        when (mode) {
            0 -> updateImage(receiver as AnimeImageResultFragment, state)
            else -> updateActivity(receiver as AnimeResultActivity, state)
        }
    }
    /**
     * Updates the UI elements of the AnimeImageResultFragment based on the current model.
     */
    private fun updateImage(fragment: AnimeImageResultFragment, model: AnimeResultUiModel) {
        val currentResult = model.currentResult
        // A null current result and an empty path both fall through to the original-image branch,
        // where compare is hidden because there is nothing to compare against.
        val path = currentResult?.animeImagePath.orEmpty()
        if (path.isNotEmpty()) {
            fragment.loadImage(path)
            with(fragment.binding) {
                btnCompare.visibility = View.VISIBLE
                fragment.loadImageUri(vSnapPad, Uri.fromFile(File(path)))
            }
        } else {
            val originalPath = model.originalImagePath
            fragment.loadImage(originalPath)
            with(fragment.binding) {
                btnCompare.visibility = View.GONE
                fragment.loadImageUri(vSnapPad, Uri.fromFile(File(originalPath)))
            }
        }

        val results = model.results
        // Undo and redo appear only when there are two or more results, and their enabled state
        // comes from the current result's index. With three results and the current one at index
        // 2, undo is enabled and redo disabled. A null or unlisted current result gives indexOf
        // -1, which disables undo and enables redo.
        fragment.binding.btnUndo.visibility = if (results.size > 1) View.VISIBLE else View.GONE
        fragment.binding.btnUndo.isEnabled = results.indexOf(currentResult) > 0
        fragment.binding.btnRedo.visibility = if (results.size > 1) View.VISIBLE else View.GONE
        fragment.binding.btnRedo.isEnabled = results.indexOf(currentResult) < results.size - 1
    }

    /**
     * Updates the UI elements of the AnimeResultActivity based on the current model.
     */
    private fun updateActivity(fragment: AnimeResultActivity, model: AnimeResultUiModel) {
        val binding = fragment.binding
        // The overlay covers the screen both while loading and on error; the retry button appears
        // only on error.
        binding.blockView.visibility = if (model.progressLoading != null || model.hasError) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (model.hasError) View.VISIBLE else View.GONE

        // While nothing loads, the loading dialog closes.
        model.progressLoading?.let { loading ->
            val message = fragment.getString(loading.messageResId)
            fragment.showLoading(message)
        } ?: fragment.dismissLoadingDialog()

        if (model.showImageSavedMessage) {
            val imagePath = model.currentResult?.animeImagePath
            // The enhance offer is shown only when its stored show count is below 3, it was not
            // last shown today, and an image path exists. Otherwise the plain saved-image popup is
            // shown.
            val enhanceCount = SnapEditPrefs.getIntPref(AppContext.get(), "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT")
            if (enhanceCount < 3 &&
                !DateUtils.isToday(
                    SnapEditPrefs.getLongPref(AppContext.get(), "LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP")
                ) &&
                imagePath != null
            ) {
                EnhanceAnimeResultFragment()
                    .apply { arguments = bundleOf("path" to imagePath) }
                    .show(fragment.supportFragmentManager, null)
            } else {
                DialogsHelper.show(
                    fragment.supportFragmentManager,
                    fragment.getString(
                        R.string.popup_saved_image_title
                    ))
            }
            // Clearing the flag makes the flow emit a state without it, so later emissions do not
            // open the popup again.
            fragment.viewModel.resultState.update { it.copy(showImageSavedMessage = false) }
        }

        if (model.showVideoSavedMessage) {
            // The general saved count goes up only when not recording, while the anime count below
            // goes up for every saved video.
            if (!fragment.isRecording) {
                SnapEditPrefs.saveImageCount(SnapEditPrefs.getSavedImageCount() + 1)
            }
            val savedAnimeImageCount = SnapEditPrefs.getIntPref(AppContext.get(), "SAVED_ANIME_IMAGE_COUNT") + 1
            SnapEditPrefs.putIntPref(AppContext.get(), savedAnimeImageCount, "SAVED_ANIME_IMAGE_COUNT")
            DialogsHelper.show(fragment.supportFragmentManager, fragment.getString(R.string.popup_saved_video_title))
            fragment.viewModel.resultState.update { it.copy(showVideoSavedMessage = false) }
        }

        if (model.animeResultTab == AnimeResultTab.IMAGE) {
            fragment.showResultFragment()
        } else if (fragment.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") == null) {
            fragment.supportFragmentManager.beginTransaction()
                .replace(R.id.media_container, AnimeVideoResultFragment(), "AnimeVideoResultFragment")
                .commitAllowingStateLoss()
        }

        binding.btnUndo.isEnabled = model.animeResultTab != AnimeResultTab.IMAGE
        binding.btnRedo.isEnabled = model.animeResultTab == AnimeResultTab.IMAGE

        if (model.showRefreshTooltip) {
            TooltipHelper.showTooltip(binding.anchor, PopupType.ANIME_REFRESH, Gravity.BOTTOM, null)
            SnapEditPrefs.putBooleanPref(AppContext.get(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", true)
            fragment.viewModel.resultState.update { it.copy(showRefreshTooltip = false) }
        }

        // When the effect no longer exists, the screen closes and returns RESULT_OK with
        // extra_close set to true.
        if (model.isEffectNotExists) {
            fragment.setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_close", true) })
            fragment.finish()
        }

        model.retryAfter?.let { retry ->
            val minutes = retry / 60
            val seconds = retry % 60
            val formatted = "${minutes}m${seconds}s"
            // The remaining wait time is shown in bold inside the message
            val body = buildSpannedString {
                val text = fragment.getString(R.string.popup_error_rate_limit_body, formatted)
                append(text)
                // The bold span starts at the first place the formatted time appears in the
                // localized text.
                val start = text.indexOf(formatted)
                setSpan(StyleSpan(Typeface.BOLD), start, start + formatted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val title = fragment.getString(R.string.popup_error_rate_limit_title)
            ActionSheetDialog().apply {
                this.title = title
                message = body
                positiveAction = DialogActionCallback(fragment, 1)
                negativeAction = null
                isCancelable = false
                icon = R.drawable.ic_server_outage
                gravity = Gravity.CENTER
                dismissAction = null
            }.show(fragment.supportFragmentManager, null)
            // Cleared like the other one-shot flags, so the next emission does not show the sheet
            // again.
            fragment.viewModel.resultState.update { it.copy(retryAfter = null) }
        }

        // Once the daily limit is reached, the diamond replaces the counter. Otherwise the counter
        // shows the available save count, and the save-count block hides when that count is null.
        if (fragment.viewModel.isDailyLimitReached("anime")) {
            binding.layoutSaveCount.counter.visibility = View.GONE
            binding.layoutSaveCount.diamond.visibility = View.VISIBLE
        } else {
            binding.layoutSaveCount.saveCountLayout.visibility = if (model.availableSaveCount != null) View.VISIBLE else View.GONE
            binding.layoutSaveCount.counter.visibility = if (model.availableSaveCount != null) View.VISIBLE else View.GONE
            binding.layoutSaveCount.counter.text = model.availableSaveCount?.toString().orEmpty()
            binding.layoutSaveCount.diamond.visibility = View.GONE
        }
        // Shown only when the current result has a non-empty image path.
        binding.successMessage.visibility = if (!model.currentResult?.animeImagePath.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
