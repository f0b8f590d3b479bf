/*
 * Handles a click on a layer according to a mode number: mode 0 logs an analytics event and asks
 * the preview's delete callback to remove the layer by its view id, mode 1 logs an event and shows
 * a popup menu beside the more button, and any other mode hands the layer view to the edit
 * callback. The menu's five items each get a PopupMenuItemClickListener that shares the same
 * PopupWindow, so whichever item is tapped can close the menu. The class is itself a (View) ->
 * Unit, so it can be passed wherever a click lambda is expected.
 */
package editor.layer.actions

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ext.onClickDebounce
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import app.media.dpToPx
import databinding.EditorPreviewViewBinding

// mode: 0 deletes the layer, 1 opens the layer menu, any other value edits the layer
class LayerActionClickListener(
    private val previewView: EditorPreviewView,
    private val anchorView: View,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                val args = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_DELETE", args)
                // The callback is nullable, so with none set the click only logs the event; the
                // layer is identified by its view id, not by the view.
                previewView.deleteCallback?.invoke(anchorView.id)
            }
            1 -> {
                val args = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_MORE", args)

                // The inflater comes from the preview's context cast to Activity, so the preview
                // must be created with an Activity context.
                val popupView =
                    (previewView.context as Activity)
                        .layoutInflater.inflate(R.layout.layer_popup_menu, null, false)

                var tvBringBack = popupView.findViewById<TextView>(R.id.tv_bring_back)
                // Each lookup stops with the resource name of the missing item rather than failing
                // later on a null view.
                if (tvBringBack == null) throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_bring_back))
                var tvBringFront = popupView.findViewById<TextView>(R.id.tv_bring_front)
                if (tvBringFront == null) throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_bring_front))
                var tvDelete = popupView.findViewById<TextView>(R.id.tv_delete)
                if (tvDelete == null) throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_delete))
                var tvDuplicate = popupView.findViewById<TextView>(R.id.tv_duplicate)
                if (tvDuplicate == null) throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_duplicate))
                var tvLock = popupView.findViewById<TextView>(R.id.tv_lock)
                if (tvLock == null) throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_lock))

                // The layout root must be a LinearLayout; the popup is 200dp wide and -2 is
                // WRAP_CONTENT for its height.
                val pW = PopupWindow(popupView as LinearLayout, 200f.dpToPx(), -2)
                pW.isOutsideTouchable = true
                pW.isTouchable = true

                // a disabled layer is locked, so offer to unlock it
                val isLock = !anchorView.isEnabled
                // The label and the end-side icon both reflect the lock state, so the same item
                // either locks or unlocks.
                tvLock.setText(if (isLock) { R.string.common_unlock } else { R.string.common_lock })
                tvLock.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isLock) { R.drawable.ic_unlock_black_24dp } else {
                        R.drawable.ic_lock_black_24dp
                    },
                    0,
                )

                // onClick for Popup window
                tvDuplicate.onClickDebounce(
                    PopupMenuItemClickListener(
                        previewView,
                        anchorView,
                        pW,
                        0,
                    ),
                )
                // The mode numbers passed here do not change what the item does; the callback is
                // given the tapped item view and tells the actions apart by it.
                tvDelete.onClickDebounce(
                    PopupMenuItemClickListener(
                        previewView,
                        anchorView,
                        pW,
                        1,
                    ),
                )
                tvBringFront.onClickDebounce(
                    PopupMenuItemClickListener(
                        previewView,
                        anchorView,
                        pW,
                        2,
                    ),
                )
                tvLock.onClickDebounce(
                    PopupMenuItemClickListener(
                        previewView,
                        anchorView,
                        pW,
                        3,
                    ),
                )
                tvBringBack.onClickDebounce(
                    PopupMenuItemClickListener(
                        previewView,
                        anchorView,
                        pW,
                        4,
                    ),
                )

                // The button's position inside the preview's root, plus the root's own offset.
                val x =
                    previewView.binding.moreButton.x + previewView.binding.root.x
                // This offset would line the popup's right edge up with the preview's right edge,
                // measured from the button's left edge; e.g. width 1000, popup 500, x 800 gives
                // -300, which both checks below leave unchanged.
                var horizontalOffset = (previewView.width - pW.width - x).toInt()
                val max = -(x).toInt()
                val min = -pW.width /2

                // The popup always shifts left by at least half its width; e.g. x 200 gives 300,
                // capped to -250.
                if (horizontalOffset > min) {
                    horizontalOffset = min
                }

                // This runs after the cap, so keeping the popup's left edge inside the preview
                // wins when both limits clash.
                if (horizontalOffset < max) {
                    horizontalOffset = max
                }
                // The drop-down is offset from the bottom-left of the more button, 20 pixels
                // lower.
                pW.showAsDropDown(
                    previewView.binding.menuMore,
                    horizontalOffset,
                    20,
                )
            }
            else -> {
                previewView.editCallback?.invoke(anchorView)
            }
        }
    }
}

private val EditorPreviewViewBinding.moreButton get() = menuMore
