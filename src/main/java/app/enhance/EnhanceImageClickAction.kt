/*
 * Handles a tap on the enhance screen by position: 0 closes the activity, 1 hides the unlock-pro
 * view, and any other value is a save. A save logs analytics events for the current face state,
 * then refreshes faces for subscribers or shows a limit or service dialog.
 */
package app.enhance

import android.os.Bundle
import android.view.View
import app.dialogs.DailyLimitSheet
import app.dialogs.ServiceDialogFragment
import app.face.FaceModelJsonFormatter
import util.SnapEditPrefs
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Position is fixed at construction, so an instance runs the same branch every time it is invoked.
 */
class EnhanceImageClickAction(
    private val enhanceImageActivity: EnhanceImageActivity,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        when (position) {
            0 -> enhanceImageActivity.finish()
            1 -> {
                enhanceImageActivity.binding.vUnlockPro.visibility = View.GONE
            }
            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_SAVE", bundle)
                // The state is read once so the FaceId branch can use its smart-cast id; other
                // states log no second event.
                when (val screenState = enhanceImageActivity.viewModel.state) {
                    is DefaultFaceState -> {
                        val faces = enhanceImageActivity.viewModel.faceStateFlow.value.faces
                        val listOfPairs = faces.filter { face -> face.selectable }
                        // Each selected face is paired with the same faceIndex, e.g. selectable
                        // faces 3 and 7 with index 2 give (3,2) and (7,2).
                        val listOfIds = listOfPairs.map { facesItem -> Pair(facesItem.id, enhanceImageActivity.viewModel.faceIndex) }

                        // Each pair is rendered by FaceModelJsonFormatter and the results are
                        // joined as "[x,y]"; no selectable faces gives "[]".
                        val pair = "face_models" to listOfIds.toList().joinToString(
                            separator = ",",
                            prefix = "[",
                            postfix = "]",
                            transform = FaceModelJsonFormatter
                        )
                        val bundle1 = Bundle()
                        bundle1.putAll(bundleOf(pair))
                        Firebase.analytics.logEvent("EDITOR_ENHANCE_SAVE_IMAGE", bundle1)
                    }

                    is FaceId -> {
                        val pair = "face_id" to screenState.id
                        val pair2 = "model" to enhanceImageActivity.viewModel.faceIndex
                        val bundle1 = Bundle()
                        bundle1.putAll(bundleOf(pair, pair2))
                        Firebase.analytics.logEvent("EDITOR_ENHANCE_SAVE_FACE", bundle1)
                    }
                }
                // Subscription is checked first, so subscribers skip the daily limit check.
                if (SnapEditPrefs.isSubscriptionValid()) {
                    enhanceImageActivity.viewModel.refreshFaces()
                } else if (enhanceImageActivity.viewModel.isDailyLimitReached("enhance_image")) {
                    DailyLimitSheet.show(
                        enhanceImageActivity.supportFragmentManager,
                        "enhance_image"
                    )
                } else {
                    // Reached only by non-subscribers still under the enhance_image daily limit.
                    ServiceDialogFragment.newInstance(
                        "enhance_image"
                    ).show(enhanceImageActivity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
            }
        }
    }
}
