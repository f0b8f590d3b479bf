/*
 * A one-argument callback that handles its argument by type. Type 0 treats it as a tapped Template
 * and either launches the generation intent or confirms applying its background. Type 1 takes the
 * category list and restarts the progress display, 2 sets the controller's pro flag, 3 goes back,
 * and any other type opens the resize sheet. An argument of the wrong shape makes the cast throw
 * ClassCastException.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.template.dialog.BackgroundGenerationConfirmDialog as BackgroundGenerationConfirmDialogFragment
import kotlinx.coroutines.launch
import util.SnapEditPrefs
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import utils.isFileAccessible
import app.util.orFalse
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationResultCallback as ResizeResultListener

class BackgroundGenerationCallback(
    private val activity: BackgroundGenerationActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val tmpl = it as Template
                // Pro templates need a valid subscription; without one the user is sent to the
                // generation intent instead of the dialog.
                if (
                    tmpl.requiredPro.orFalse() &&
                    !SnapEditPrefs.isSubscriptionValid()
                ) {
                    activity.launchGenerationIntent()
                } else {
                    val imagePath = tmpl.background?.image?.path
                    // Only a template whose background image file is already accessible gets the
                    // confirm dialog; otherwise the tap does nothing.
                    if (imagePath != null && imagePath.isFileAccessible()) {
                        val fragmentManager = activity.supportFragmentManager
                        val dialog = BackgroundGenerationConfirmDialogFragment()
                        dialog.template = tmpl
                        // On any result delivered under this key, the background is applied in the
                        // activity's lifecycleScope, so the coroutine stops if the activity is
                        // destroyed.
                        fragmentManager.setFragmentResultListener(
                            "BackgroundGenerationConfirmDialogFragment",
                            activity,
                        ) { _, _ ->
                            activity.lifecycleScope.launch { activity.applyBackgroundImage(tmpl) }
                        }
                        dialog.show(fragmentManager, null)
                    }
                }
            }
            1 -> {
                val templates = it as List<MelvoVanHomeTemplateCategory>
                activity.controller.items = templates
                val offsetCategory = templates.firstOrNull()
                val offsetTemplates = offsetCategory?.items
                // Only the first category's templates drive the progress. The earlier showProgress
                // job is cancelled before the new one is stored in activity.analytics, so a new
                // list does not leave the old animation running.
                if (offsetTemplates != null) {
                    activity.analytics?.cancel()
                    activity.analytics =
                        activity.lifecycleScope.launch { activity.showProgress(offsetTemplates) }
                }
            }
            2 -> {
                val isProExist = it as Boolean
                activity.controller.isPro = isProExist
            }
            3 -> {
                activity.onBackPressed()
            }
            else -> {
                // The resize sheet starts from the current aspect ratio, and its result for this
                // key goes to a BackgroundGenerationResultCallback.
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_RESIZE", Bundle())
                val fragmentManager = activity.supportFragmentManager
                val aspectRatio = activity.toolHelper.aspectRatio
                val listener = ResizeResultListener(activity)
                val bottomSheet = ResizeBackgroundGenerationBottomSheet()
                bottomSheet.originAspectRatio = aspectRatio
                fragmentManager.setFragmentResultListener(
                    "ResizeBackgroundGenerationBottomSheetFragment",
                    activity,
                    listener,
                )
                bottomSheet.show(fragmentManager, null)
            }
        }
    }
}
