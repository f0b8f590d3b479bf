/*
 * Acts as one function-typed listener for the background-removal screen, with switchId choosing
 * the job. Ids 0 to 2 take data. A preview pair resizes and restyles the scan preview,
 * removed-image data is returned to the caller after an optional ad, and a Boolean toggles the
 * error group. Every other id treats the argument as a clicked View, and onClick logs an analytics
 * event before cancelling, retrying, asking for another image or opening the photo guide.
 */
package app.remove.support

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import app.ads2.NorviTraUiState
import app.passport2.PhotoGuideBottomSheet
import app.media.dpToPx
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData

// One callback of the remove-background screen, selected by switchId
class RemoveBackgroundHandler(
    val activity: NorviTraRemoveBackgroundActivity,
    val switchId: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.switchId) {
            0 -> {
                // Expects a bitmap plus a finished flag. Null is ignored, and any other type fails
                // the cast.
                val pair = obj as Pair<Bitmap, Boolean>?
                if (pair != null) {
                    val bitmap = pair.first
                    val booleanValue = pair.second
                    this.activity.binding.lottieScanPreview.setImageBitmap(bitmap)
                    // Preview width is the screen width less 32 dp on each side, and the height
                    // keeps the bitmap's aspect. Example: a 1080 px screen with 84 px for 32 dp
                    // gives 912, and a 600x800 bitmap then gets height 1216.
                    val i: Int = this.activity.resources.displayMetrics.widthPixels -
                            (2 * dpToPx(32.0f)
                            )
                    val width: Float = (i.toFloat()) *
                            (((bitmap.height.toFloat()) / (bitmap.width.toFloat()))
                            )
                    val imageView: View = activity.binding.lottieScanPreview
                    val layoutParams: ViewGroup.LayoutParams = imageView.getLayoutParams()
                    layoutParams.width = i
                    layoutParams.height = width.toInt()
                    imageView.setLayoutParams(layoutParams)
                    // True shows the done text over a transparent-pattern background. False shows
                    // the processing text and clears the foreground and background.
                    if (booleanValue) {
                        activity.binding.tvStatus.setText(activity.getString(R.string.common_done))
                        activity.binding.lottieScanPreview.setBackgroundResource(R.drawable.im_transparent_bg)
                    } else {
                        activity.binding.tvStatus.setText(activity.getString(R.string.popup_loading_processing_remove_background))
                        activity.binding.lottieScanPreview.setForeground(null)
                        activity.binding.lottieScanPreview.setBackgroundResource(0)
                    }
                }
            }
            1 -> {
                val norviTraRemovedImageData = obj as NorviTraRemovedImageData?
                if (norviTraRemovedImageData != null) {
                    val uiState: NorviTraUiState = activity.state
                    // One handler serves both paths, so the returned result is the same with or
                    // without the ad.
                    val handler: (Boolean) -> Unit = { returnRemovedImage(norviTraRemovedImageData) }
                    // Shows an ad first when required, otherwise continues directly
                    if (uiState.shouldShowAd()) {
                        uiState.adManager.show(activity, handler)
                    } else {
                        handler.invoke(true)
                    }
                }
            }
            2 -> {
                // A null or non-Boolean argument fails this cast.
                val boolValue = obj as Boolean
                val group: Group = this.activity.binding.groupError
                // Values 4 and 0 are View.INVISIBLE and View.VISIBLE, so a hidden error group
                // still takes up layout space.
                group.setVisibility(if (!boolValue) 4 else 0)
            }
            else -> this.onClick(obj as View)
        }
    }

    /**
     * Reached only from invoke for ids other than 0 to 2. Any id outside 3 to 5 lands on the
     * guideline branch.
     */
    fun onClick(view: View) {
        when (switchId) {
            3 -> {
                val cancelSelectionParam: Bundle = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_CLICK_CANCEL", cancelSelectionParam)
                activity.finish()
            }

            4 -> {
                val retryParam: Bundle = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_CLICK_RETRY", retryParam)
                // Retry restarts removal in the same activity without finishing it.
                activity.startRemoval()
            }

            5 -> {
                val chooseParam: Bundle = Bundle()
                Firebase.analytics.logEvent(
                    "PASSPORT_MAKER_REMOVE_BG_CLICK_CHOOSE_ANOTHER_IMAGE",
                    chooseParam
                )
                // Result code 2 differs from the -1 used by returnRemovedImage, so the caller can
                // tell this case apart. No data intent is attached.
                activity.setResult(2)
                activity.finish()
            }

            else -> {
                val guideParam: Bundle = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_CLICK_READ_GUIDELINE", guideParam)
                PhotoGuideBottomSheet().show(activity.supportFragmentManager, null as String?)
            }
        }
    }

    /** Ignores whether an ad was shown: hands the removed image back under "data" and closes. */
    fun returnRemovedImage(data: NorviTraRemovedImageData) {
        val intent = Intent()
        intent.putExtra("data", data)
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent)
        activity.finish()
    }
}
