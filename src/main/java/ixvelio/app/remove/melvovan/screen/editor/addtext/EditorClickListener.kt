/*
 * Turns every click and style pick of AddTextDialogFragment into one function type. The kind
 * chosen at construction fixes both the expected argument type and the action. Each branch acts on
 * the dialog through its internal members and then logs an analytics event.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import androidx.fragment.app.setFragmentResult
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.ui.util.UiUtils
import geometry.ConceptMapper
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

// Kinds 0..5 handle view clicks, 6 and 7 handle style picks from the short and the full style list.
internal class EditorClickListener(
    private val dialog: AddTextDialogFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast to match the kind; a kind paired with the wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            in 0..5 -> onClick(value as View)
            else -> onStyleSelected(value as TextItem)
        }
    }
    private fun onClick(view: View) {
        when(kind) {
            0 -> {
                // cancel
                dialog.dismissAllowingStateLoss()
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_CANCEL", Bundle())
            }
            // The result starts from the persisted style but takes the current text, the slider
            // size and the field's gravity, so the user's edits override the stored values.
            1 -> {
                // done
                val style = dialog.selectedStyle2.copy(
                    text = dialog.editText.text.toString(),
                    textSize = dialog.binding.sliderTextSize.value,
                    gravity = dialog.editText.gravity
                )
                // Posted under the key "AddTextDialogFragment" with the TextItem under "data";
                // bundleOf rejects types it cannot store by throwing.
                dialog.setFragmentResult(
                    "AddTextDialogFragment", bundleOf(
                        "data" to style,
                    )
                )
                Firebase.analytics.logEvent(
                    "SNAP_BG_TEXT_EDITOR_CLICK_DONE",
                    bundleOf("style_id" to style.id, "text_size" to style.textSize)
                )
                // Dismissed only after the result is set, so the listener receives it before the
                // dialog goes away.
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                // keyboard
                dialog.apply {
                    // Re-enables the field that showStyleList disabled; the bottom panels are not
                    // swapped back here.
                    editText.isEnabled = true
                    editText.requestFocus()
                    ConceptMapper.showKeyboard(editText)
                }
            }
            3 -> {
                dialog.setAlignment(Gravity.CENTER)
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_ALIGN", bundleOf("position" to "center"))
            }
            4 -> {
                dialog.setAlignment(Gravity.START)
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_ALIGN", bundleOf("position" to "left"))
            }
            else -> {
                dialog.setAlignment(Gravity.END)
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_ALIGN", bundleOf("position" to "right"))
            }
        }
    }

    /**
     * Both kinds apply the style the same way and differ only in the analytics event they log.
     */
    private fun onStyleSelected(style: TextItem) {
        when(kind) {
            6 -> {
                dialog.applyTextItem(style)
                Firebase.analytics.logEvent(
                    "SNAP_BG_TEXT_EDITOR_CLICK_TEXT_STYLE",
                    bundleOf("text_style_id" to style.id)
                )
            }
            else -> {
                dialog.applyTextItem(style)
                Firebase.analytics.logEvent(
                    "SNAP_BG_TEXT_EDITOR_ALL_STYLE_CLICK_STYLE",
                    bundleOf("text_style_id" to style.id)
                )
            }
        }
    }
}
