/*
 * Dispatches the profile photo screen's UI events by the action code given at construction: a
 * picked background color, a save-state change, the retry layout's visibility, the remaining-count
 * badge, a back click and a save click. Each branch casts the argument to the type that event
 * carries, so a code paired with the wrong value throws a ClassCastException. A save-state change
 * either finishes the screen with an exported URI or runs the pending share or save and then
 * resets the action to NONE.
 */
package ixvelio.app.remove.screen.profilephoto

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.BaseToolActivity
import kotlinx.coroutines.flow.update
import androidx.core.os.bundleOf

class ProfilePhotoCallback(
    private val activity: ProfilePhotoActivity,
    private val action: Int,
) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        when (action) {
            0 -> {
                val color = p as String
                activity.binding.imBackground.setBackgroundColor(Color.parseColor(color))
                Firebase.analytics.logEvent(
                    "PROFILE_PHOTO_CLICK_COLOR",
                    bundleOf("color" to color)
                )
            }

            1 -> {
                val uiState = p as SaveGalleryUiModel
                // An exported URI takes priority: the screen returns it as its result and no share
                // or save runs.
                uiState.exportedUri?.let { uri ->
                    activity.finishWithResult(uri, "passport_maker")
                } ?: run {
                    when (uiState.type) {
                        PhotoAction.SHARE -> {
                            activity.shareImage(uiState.saveImageResult?.savedUri)
                            // Resetting the type to NONE keeps a later emission of this state from
                            // sharing the image again.
                            activity.viewModel.saveState.update { SaveGalleryUiModel.copy(it, null, PhotoAction.NONE, 7) }
                        }

                        PhotoAction.SAVE -> {
                            BaseToolActivity.showSavedImageDialog(
                                activity,
                                uiState.saveImageResult, null, null, null, null, 62
                            )
                            activity.viewModel.saveState.update { SaveGalleryUiModel.copy(it, null, PhotoAction.NONE, 7) }
                        }

                        else -> Unit
                    }
                }
            }

            2 -> activity.binding.retryLayout.isVisible = (p as Boolean)
            3 -> {
                val remainingCount = (p as Int?)
                // Once the daily limit is reached, the counter is hidden and the diamond is shown
                // instead, whatever the count is.
                if (activity.viewModel.isDailyLimitReached("passport_maker")) {
                    activity.binding.counter.visibility = View.GONE
                    activity.binding.diamond.visibility = View.VISIBLE
                } else {
                    activity.binding.counter.visibility = if (remainingCount == null) View.GONE else View.VISIBLE
                    activity.binding.diamond.visibility = View.GONE
                    activity.binding.counter.text = remainingCount?.toString().orEmpty()
                }
            }

            4 -> {
                p as View
                activity.finish()
                Firebase.analytics.logEvent(
                    "PROFILE_PHOTO_CLICK_BACK",
                    Bundle()
                )
            }

            else -> {
                p as View
                activity.viewModel.startSaving()
            }
        }
        return Unit
    }
}
