/*
 * Turns one untyped callback value into an edit of the fragment's background-editing state; the
 * Action fixed at construction decides how the value is cast and used. An ad result either pushes
 * a history entry or shows a warning toast. A picked colour hex is added to the first ColorType's
 * palette and selected, and a TransformInfo is written into a copied state. Each state change is
 * followed by pushHistory, and a value of the wrong type for the Action throws ClassCastException.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import app.face.AnalyticsEvent
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import transform.TransformInfo
import app.remove.listeners.SnackBar as CustomToast
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType

class EditBackgroundCallbacks(
    private val fragment: EditBackgroundFragment,
    private val action: Action
) : (Any?) -> Unit {

    enum class Action {
        COLOR_PICKED,
        TRANSFORM_CHANGED,
        AD_WATCHED
    }

    override fun invoke(value: Any?) {
        when (action) {
            Action.AD_WATCHED -> {
                // A null or non-Boolean value throws here, before any toast or history call.
                val watched = value as Boolean
                if (watched) {
                    fragment.viewModel.pushHistory()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    builder.message = fragment.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    CustomToast.show(CustomToast(builder), fragment.requireActivity())
                }
            }

            Action.COLOR_PICKED -> {
                val colorHex = value as String
                val viewModel = fragment.viewModel
                // The picked value arrives without a leading '#', so "FF0000" becomes "#FF0000".
                val hex = "#".plus(colorHex)
                val uiState = editBackgroundState(viewModel)
                val items = uiState.value.backgroundTypes
                if (items != null) {
                    // Only the first ColorType in the list is extended; when the list is null or
                    // holds no ColorType, nothing changes and no history entry is pushed.
                    val colorType = items.filterIsInstance<ColorType>().firstOrNull()
                    if (colorType != null) {
                        val index = items.indexOf(colorType)
                        val colors = colorType.colors.toMutableList()
                        colors.add(hex)
                        // distinct keeps the first occurrence, so picking "#FF0000" when the
                        // palette already holds ["#FFFFFF", "#FF0000"] leaves the same two entries
                        // in the same order.
                        val updated = ColorType(colorType.name, colors.distinct())
                        val newItems = items.toMutableList()
                        // Replacing the entry at its old index keeps the tab order unchanged.
                        newItems[index] = updated
                        uiState.update {
                            EditBackgroundState.copy(it, null, newItems, 0, Pair(updated, hex), 0f, 0f, null, null, false, null, null, null, 3061)
                        }
                        viewModel.pushHistory()
                    }
                }
            }

            Action.TRANSFORM_CHANGED -> {
                val info = value as TransformInfo
                val viewModel = fragment.viewModel
                editBackgroundState(viewModel).update {
                    EditBackgroundState.copy(it, null, null, 0, null, 0f, 0f, null, null, false, null, info, null, 3071)
                }
                viewModel.pushHistory()
            }
        }
    }
}
