/*
 * Shows a color picker dialog and hands the chosen color back to whoever opened it. onCreateView
 * binds the layout's views by hand into a ColorPickerBinding. onViewCreated then wires the alpha
 * and brightness sliders to the picker and mirrors each picked color into the preview. Select
 * posts the hex text through the fragment result API, and the listener that show() registered
 * forwards it to the caller. Cancelling by back press or outside touch only logs an analytics
 * event. Open the dialog through show(), so the listener exists before any result is posted.
 */
package colorpicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding.ColorPickerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar
import ixvelio.app.remove.screen.colorpicker.ColorPickerView

class ColorPickerDialogFragment :
    DialogFragment() {
    /**
     * Set only once onCreateView finds every view. onViewCreated and its click handlers
     * dereference it with !!, so they rely on onCreateView having run first.
     */
    @JvmField var binding: ColorPickerBinding? = null

    /**
     * Runs only when the dialog is cancelled. The Cancel button calls dismiss(), which does not
     * count as a cancel, so that button logs nothing here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val data = Bundle()
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        val view = inflater.inflate(R.layout.dialog_fragment_color_picker, container, false)
        // Binds every required view; the id of the first missing one ends up in the error
        var viewId = R.id.alpha_slide_bar
        val alphaSlideBar = ViewBindings.findChildViewById<AlphaSlideBar>(view, viewId)
        if (alphaSlideBar != null) {
            viewId = R.id.brightness_slide_bar
            val brightnessSlideBar = ViewBindings.findChildViewById<BrightnessSlideBar>(view, viewId)
            if (brightnessSlideBar != null) {
                viewId = R.id.cancel
                val cancel = ViewBindings.findChildViewById<TextView>(view, viewId)
                if (cancel != null) {
                    viewId = R.id.color_picker_view
                    val colorPickerView = ViewBindings.findChildViewById<ColorPickerView>(view, viewId)
                    if (colorPickerView != null) {
                        viewId = R.id.select
                        val select = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (select != null) {
                            viewId = R.id.selected_color
                            val selectedColor = ViewBindings.findChildViewById<ShapeableImageView>(view, viewId)
                            if (selectedColor != null) {
                                viewId = R.id.selected_color_hex
                                val selectedColorHex = ViewBindings.findChildViewById<TextView>(view, viewId)
                                if (selectedColorHex != null) {
                                    // The layout's root must be a ConstraintLayout, otherwise this
                                    // cast throws.
                                    val root = view as ConstraintLayout
                                    binding = ColorPickerBinding(
                                        root,
                                        alphaSlideBar,
                                        brightnessSlideBar,
                                        cancel,
                                        colorPickerView,
                                        select,
                                        selectedColor,
                                        selectedColorHex
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the qualified package:id/name form, so the message names the
        // exact view that was missing.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val colorPickerView = binding!!.colorPickerView
        // Link both sliders to the picker and let them pick up its current color
        val alphaSlideBar = binding!!.alphaSlideBar
        colorPickerView.alphaSlideBar = alphaSlideBar
        alphaSlideBar.colorPickerView = colorPickerView
        alphaSlideBar.refresh()
        val brightnessSlideBar = binding!!.brightnessSlideBar
        colorPickerView.brightnessSlideBar = brightnessSlideBar
        brightnessSlideBar.colorPickerView = colorPickerView
        brightnessSlideBar.refresh()
        // Shows the picked color in the preview
        colorPickerView.setColorPickerViewListener { color ->
            binding!!.selectedColor.setBackgroundColor(color)
            // Integer.toHexString gives lowercase ARGB with leading zeros dropped. For example,
            // 0xFFFF0000 gives ffff0000, but 0x000000FF gives only ff.
            binding!!.selectedColorHex.text = Integer.toHexString(color)
        }
        // Select hands the picked colour to show's caller, then both buttons dismiss the dialog.
        binding!!.select.setOnClickListener { deliverColor(); dismiss() }
        // Cancel posts no result, so the callback given to show() never runs.
        binding!!.cancel.setOnClickListener { dismiss() }
    }

    /** Posts the hex text's colour, if one was picked, as eight hex digits (AARRGGBB, leading zeros put back). */
    private fun deliverColor() {
        // Reads back the text set by the listener above instead of keeping the int, so the posted
        // value matches what the user sees.
        val hex = binding?.selectedColorHex?.text?.toString().orEmpty()
        // Empty or non-hex text posts nothing, so the caller's callback is skipped.
        if (hex.isNotEmpty() && hex.toLongOrNull(16) != null) {
            // parentFragmentManager is the manager that was passed to show(), so the result
            // reaches the listener registered there. For example, ff is sent as 000000ff.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putString(KEY_COLOR, hex.padStart(8, '0')) })
        }
    }

    companion object {
        /**
         * Also used as the dialog's fragment tag in show().
         */
        const val REQUEST_KEY = "color_picker"
        const val KEY_COLOR = "bundle_color"

        /** The colour chosen with Select reaches [onColorSelected] as hex digits without '#', while [lifecycleOwner] is started. */
        fun show(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            onColorSelected: (String) -> Unit,
        ) {
            // Registering before showing ensures the listener exists when Select posts. A new
            // registration replaces any earlier one for this key on the same manager.
            fragmentManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, result ->
                result.getString(KEY_COLOR)?.let(onColorSelected)
            }
            ColorPickerDialogFragment().show(fragmentManager, REQUEST_KEY)
        }
    }
}
