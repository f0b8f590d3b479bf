/*
 * Full-screen dialog for entering text and choosing its size and colour. show() seeds the text and
 * starting style and keeps the callback, and onViewCreated copies those into the EditText and the
 * size slider before wiring the events. Colour taps arrive through
 * TextColorEpoxyController.Callbacks, either as a preset swatch or through a colour-picker dialog,
 * and only change the EditText's colour. Done copies the starting style with the final slider size
 * and EditText colour, hands the style and the text to the callback, and dismisses.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import binding.DialogFragmentTextEditorBinding
import colorpicker.ColorPickerDialogFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import app.media.FragmentBundleDelegate
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import androidx.viewbinding.ViewBindings

class TextInputDialogFragment : DialogFragment(), TextColorEpoxyController.Callbacks {

    /**
     * This is not stored through the bundle delegate like the properties below. It is set only by
     * show(), so it is invoked with ?. in case it is absent.
     */
    private var listener: ((String, TextStyleBuilder) -> Unit)? = null
    /**
     * Both properties go through FragmentBundleDelegate under these keys. An empty string and a
     * default style with id "text_item" are used when nothing was set.
     */
    private var textValue by FragmentBundleDelegate("text_value", "")
    private var textItem by FragmentBundleDelegate(
        "text_style", TextStyleBuilder(id = "text_item")
    )

    lateinit var binding: DialogFragmentTextEditorBinding

    companion object {
        fun show(
            text: String,
            item: TextStyleBuilder,
            fragmentManager: FragmentManager,
            callback: (String, TextStyleBuilder) -> Unit,
        ) {
            // The values are assigned before show(), so they are in place when onViewCreated reads
            // them.
            TextInputDialogFragment().apply {
                textValue = text
                textItem = item
            }.also {
                it.listener = callback
            }.show(fragmentManager, null)
        }

        @JvmStatic
        fun onDoneClicked(fragment: TextInputDialogFragment, view: View) {
            fragment.listener?.invoke(fragment.binding.edtText.text.toString(), fragment.buildTextItem())
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Built lazily on its first use in setupUI, after the binding exists, with the fixed palette
     * and this fragment as its callback receiver.
     */
    private val colorEpoxyController: TextColorEpoxyController by lazy {
        TextColorEpoxyController().apply {
            colors = generateColors()
            callbacks = this@TextInputDialogFragment
        }
    }

    /**
     * Only size and colour come from the widgets, and every other style field stays as passed in.
     * For example, a slider at 24 with red text gives a copy with textSize 24f and textColor
     * 0xFFFF0000.
     */
    private fun buildTextItem(): TextStyleBuilder {
        return textItem.copy(
            textSize = binding.sliderTextSize.value,
            textColor = binding.edtText.currentTextColor,
        )
    }

    private fun setupEvent() {
        binding.btnDone.setOnClickListener {
            listener?.invoke(binding.edtText.text.toString(), buildTextItem())
            // dismissAllowingStateLoss avoids an exception if the fragment's state has already
            // been saved.
            dismissAllowingStateLoss()
        }

        // Live preview. The EditText textSize setter takes sp, so the slider value is applied in
        // sp.
        binding.sliderTextSize.addOnChangeListener { _, value, _ ->
            binding.edtText.textSize = value
        }
    }

    private fun setupUI() {
        // The slider is set here, before setupEvent adds its listener, so this initial value
        // triggers no change callback. That is why the EditText size is set directly.
        binding.sliderTextSize.value = textItem.textSize
        binding.edtText.apply {
            setText(textValue)
            textSize = textItem.textSize
            setTextColor(textItem.textColor)
        }
        binding.rvColor.apply {
            setController(colorEpoxyController)
            setItemSpacingDp(8)
        }
    }

    override fun onColorItemSelected(color: String) {
        updateTextColor(color)
    }

    override fun onColorPickerItemClicked() {
        ColorPickerDialogFragment.show(
            childFragmentManager, viewLifecycleOwner
        ) { color ->
            colorEpoxyController.selectedItem = "#$color"
            updateTextColor("#$color")
        }
    }

    /**
     * Color.parseColor throws on a malformed string, unlike TextColorItemView, which falls back to
     * transparent. Callers pass palette entries or '#'-prefixed picker values.
     */
    private fun updateTextColor(color: String) {
        binding.edtText.apply {
            setTextColor(Color.parseColor(color))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_text_editor, container, false)
        // Every required child must exist, otherwise fail naming the missing ID
        ViewBindings.findChildViewById(view, R.id.bottom_view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_view))
        val btnDone = ViewBindings.findChildViewById(view, R.id.btn_done) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_done))
        ViewBindings.findChildViewById(view, R.id.container_color) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container_color))
        val edtText = ViewBindings.findChildViewById(view, R.id.edt_text) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edt_text))
        val rvColor = ViewBindings.findChildViewById(view, R.id.rv_color) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_color))
        val sliderTextSize = ViewBindings.findChildViewById(view, R.id.slider_text_size) as Slider?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.slider_text_size))
        // bottom_view and container_color are only checked for presence, and the binding receives
        // the other views.
        binding = DialogFragmentTextEditorBinding(
            view as ConstraintLayout,
            btnDone,
            edtText,
            rvColor,
            sliderTextSize,
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // There is nothing to size when no dialog exists.
        val dialog = dialog ?: return
        // Makes the window fill the screen with a transparent background, so only the layout's own
        // drawing shows.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupEvent()
    }
}

/**
 * Twenty "#RRGGBB" strings, all accepted by Color.parseColor, in display order.
 */
private fun generateColors(): List<String> = listOf(
    "#000000", "#FFFFFF", "#967BB6", "#9B4F96", "#DA70D6", "#FFC0CB", "#FFDAB9",
    "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080", "#0000FF",
    "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
)
