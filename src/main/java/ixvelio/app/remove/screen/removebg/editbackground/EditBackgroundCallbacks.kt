package ixvelio.app.remove.screen.removebg.editbackground

import app.face.AnalyticsEvent
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import transform.TransformInfo
import widget.CustomToast
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType

/**
 * One instance per Action. The value's type depends on the action: Boolean, hex String, or
 * TransformInfo. A mismatched value throws ClassCastException.
 */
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
                val watched = value as Boolean
                // History is pushed only when the ad was watched. Otherwise a warning toast is
                // shown.
                if (watched) {
                    fragment.viewModel.pushHistory()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    builder.message = fragment.getString(R.string.toast_not_watch_ads)
                    builder.iconRes = R.drawable.ic_warning
                    builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    CustomToast(builder).show(fragment.requireActivity())
                }
            }

            Action.COLOR_PICKED -> {
                val colorHex = value as String
                val viewModel = fragment.viewModel
                // The picked color arrives without its '#', e.g. "FF0000" becomes "#FF0000".
                val hex = "#".plus(colorHex)
                val uiState = viewModel.uiState
                val items = uiState.value.items
                if (items != null) {
                    // Only the first ColorType entry receives the color. Nothing happens when
                    // there is none.
                    val colorType = items.filterIsInstance<ColorType>().firstOrNull()
                    if (colorType != null) {
                        val index = items.indexOf(colorType)
                        val colors = colorType.colors.toMutableList()
                        colors.add(hex)
                        // distinct keeps first occurrences, so re-picking an existing color
                        // neither duplicates nor moves it. New colors go to the end.
                        val updated = ColorType(colorType.name, colors.distinct())
                        val newItems = items.toMutableList()
                        newItems[index] = updated
                        uiState.update {
                            // The picked color becomes the selection, and any image transform is
                            // cleared.
                            it.copy(items = newItems, selected = Pair(updated, hex), transform = null)
                        }
                        viewModel.onBackgroundChanged()
                    }
                }
            }

            Action.TRANSFORM_CHANGED -> {
                val info = value as TransformInfo
                val viewModel = fragment.viewModel
                viewModel.uiState.update {
                    it.copy(transform = info)
                }
                viewModel.onBackgroundChanged()
            }
        }
    }
}
