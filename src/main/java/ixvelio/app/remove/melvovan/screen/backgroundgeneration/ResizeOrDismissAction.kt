/*
 * Callable action bound to the resize bottom sheet and an action code. For ID_RESIZE it logs an
 * analytics event for the chosen template. Unless the template is the original, it also hands the
 * template's aspect ratio to postPicture under "data" with the bottom sheet's key. Every path ends
 * by dismissing the sheet.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.os.Bundle
import androidx.core.os.bundleOf
import extensions.postPicture
import ixvelio.app.remove.melvovan.data.template.Template

class ResizeOrDismissAction(
    val fragment: ResizeBackgroundGenerationBottomSheet,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // The value must be a Template, or the cast throws ClassCastException.
            ID_RESIZE -> {
                (value as Template).run {
                    // Choosing the original logs an event with an empty bundle and passes no
                    // aspect ratio on.
                    if (id == "Template_Original_Id") {
                        Bundle().run {
                            Firebase.analytics.logEvent(
                                "SNAP_BG_RESIZE_CLICK_ORG",
                                this
                            )
                        }
                    } else {
                        bundleOf(
                            "template_size" to getName(fragment.requireContext())
                        ).run {
                            Firebase.analytics.logEvent(
                                "SNAP_BG_BACKGROUND_GENERATION_CLICK_SIZE_TEMPLATE"
                                , this
                            )
                        }
                        bundleOf("data" to aspectRatio).postPicture(
                            "ResizeBackgroundGenerationBottomSheetFragment", fragment
                        )
                    }
                }
                // Dismissal comes after the aspect ratio is posted.
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }

    /**
     * ID_DISMISS has no branch of its own and, like any unknown code, falls to the plain dismiss.
     */
    companion object {
        const val ID_RESIZE = 0
        const val ID_DISMISS = 1
    }
}
