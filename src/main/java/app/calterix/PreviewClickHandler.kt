/*
 * Acts as one callback for the passport preview screen, with its action chosen by the kind given
 * at construction; p1 is cast to a different type for each kind. Kind 0 applies or clears an
 * adjust item, 1 shows a bitmap, 2 swaps the adjust list and 4 logs and closes. Kind 3 logs and
 * launches the save coroutine, and any other kind hides the tooltip and stores a flag. Every
 * branch returns Unit.
 */
package app.calterix

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import core.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustItem
import app.ui.util.UiUtils
import util.SnapEditPrefs as AppPrefs

class PreviewClickHandler(
    private val activity: NorviTraEditorPreviewActivity,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null item means no adjust item is selected: the overlay is turned off and the
                // slider hidden.
                val item = p1 as AdjustItem?

                if (item == null) {
                    activity.toolHelper.overlayEnabled = false
                    activity.toolHelper.applyFilter()
                    Firebase.analytics.logEvent(
                        "PASSPORT_MAKER_PREVIEW_RESULT_AUTO_LIGHT",
                        bundleOf("auto_light" to false)
                    )
                    activity.binding.slider.visibility = View.INVISIBLE
                } else {
                    activity.binding.slider.run {
                        visibility = View.VISIBLE
                        // The value is assigned before valueFrom and valueTo are replaced with the
                        // item's range, so it is clamped against item.min and item.max by
                        // clampOrMidpoint rather than by the slider.
                        valueFrom = -100f
                        value = UiUtils.clampOrMidpoint(
                            item.value.toInt().toFloat(),
                            item.min,
                            item.max
                        )
                        snapStep = item.step
                        valueFrom = item.min
                        valueTo = item.max
                    }
                    // The item's value is truncated to an Int before it is used as the alpha, e.g.
                    // 42.7 becomes 42.
                    activity.toolHelper.applyAlpha(item.value.toInt())
                    Firebase.analytics.logEvent(
                        "PASSPORT_MAKER_PREVIEW_RESULT_AUTO_LIGHT",
                        bundleOf("auto_light" to true)
                    )
                }
            }

            1 -> {
                val bitmap = p1 as Bitmap?

                if (bitmap != null) {
                    activity.binding.imageView.run {
                        setImageBitmap(bitmap)
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // For a 600x800 bitmap the ratio becomes "600:800", so the view keeps the
                        // bitmap's aspect ratio; reassigning layoutParams applies the change.
                        params.dimensionRatio = "${bitmap.width}:${bitmap.height}"
                        layoutParams = params
                    }
                }
            }

            2 -> {
                // Non-null cast: a null p1 for kind 2 throws here.
                val type = p1 as PreviewFilterType
                when (type) {
                    PreviewFilterType.Rotation -> {
                        activity.adjustController.setItems(activity.rotationItems)
                    }

                    PreviewFilterType.Light -> {
                        activity.adjustController.setItems(activity.lightItems)
                    }
                }
            }

            4 -> {
                Firebase.analytics.logEvent(
                    "PASSPORT_MAKER_PREVIEW_RESULT_CLICK_CLOSE", Bundle()
                )
                activity.finish()
            }

            3 -> {
                Firebase.analytics.logEvent(
                    "PASSPORT_MAKER_PREVIEW_RESULT_CLICK_NEXT", Bundle()
                )

                // The transform is read from the view before the coroutine starts, so it reflects
                // the image as it was at the click.
                val transformInfo: NorviTraLayerTransformInfo =
                    UiUtils.toTransformInfo(activity.binding.imageView)
                // Launched in the activity's lifecycleScope, so the save is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    (SavePreviewCoroutine(activity, transformInfo, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }

            else -> {
                // Hide the tooltip and remember that it was dismissed
                activity.binding.layoutTooltip.visibility = View.GONE
                // Storing true under this key records that the user has dismissed the tooltip.
                AppPrefs.putBoolean(AppContext.getContext(), "KEY_EDITOR_PREVIEW_TOOL_TIP", true)
            }
        }
        return Unit
    }
}
