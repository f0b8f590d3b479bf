/*
 * A full-screen dialog where the user types text and picks a style for it. EditorClickListener
 * instances, each tagged with a kind number, handle the clicks and call back into setAlignment,
 * applyTextItem and showStyleList. The chosen style lives in a preference-backed property, so it
 * is still there the next time the dialog opens. onViewCreated wires the listeners and both style
 * lists, then applies that stored style to the text field, the size slider and the window
 * background. Two bottom panels take turns on screen: the keyboard panel while typing, and the
 * full style grid once showStyleList runs.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.ClickBinder
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import geometry.ConceptMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preference.createPreferenceKey
import ixvelio.app.remove.R
import app.ui.binding.DialogFragmentAddTextBinding
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import textstyle.TextStyleHelper
import kotlin.math.min

internal class AddTextDialogFragment : DialogFragment() {
    /**
     * Read-only view of the private selectedStyle, so the listener can read the style while only
     * applyTextItem replaces it.
     */
    internal val selectedStyle2 get() = selectedStyle
    internal val controller by lazy {
        AddTextFactory.controller()
    }
    private val allStyleController by lazy {
        AddTextFactory.allStyleController()
    }
    /**
     * Read in onViewCreated to decide whether the dialog opens on the full style list or on the
     * focused text field; nothing in these files writes it.
     */
    private var openAllStyle by createPreferenceKey(false, key = "open_all_style")

    private val items by lazy { AddTextFactory.defaultTextItems() }
    /**
     * Stored under "text_style". The default is the first default item with its text cleared and
     * size 40, so defaultTextItems must not be empty, or first() throws.
     */
    private var selectedStyle by createPreferenceKey(
        items.first().copy(text = "", textSize = 40f), key = "text_style"
    )
    /**
     * Assigned in onCreateView; editText and every binding access before that throw.
     */
    lateinit var binding: DialogFragmentAddTextBinding

    var isNewText = false

    /**
     * When set before the view exists, its text prefills the field in onViewCreated.
     */
    var textItem: TextItem? = null
    internal val editText get() = binding.edtText
    override fun getTheme(): Int = R.style.Theme_MelvoVan_TransparentStatusBar

    /**
     * Waits 100 ms before requesting focus and showing the keyboard; the job belongs to the
     * receiving scope and is cancelled with it.
     */
    private fun CoroutineScope.focusText() {
        launch {
            delay(100)
            editText.requestFocus()
            ConceptMapper.showKeyboard(editText)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentAddTextBinding.inflate(inflater, null, false)
        return binding.root
    }

    /**
     * An alpha of 200 out of 255 keeps the colour mostly opaque while the content behind shows
     * through. The dialog and its window must already exist, or the !! throws.
     */
    private fun setBackgroundColor(color: Int) {
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(color).apply {
            alpha = 200
        })
    }

    /**
     * Start and end compare only the relative horizontal bits, so START combined with a vertical
     * flag still marks start. Center needs exactly Gravity.CENTER. The caret is moved to the end
     * afterwards.
     */
    internal fun setAlignment(gravity: Int) {
        editText.gravity = gravity
        binding.gravityStart.isSelected = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.START
        binding.gravityCenter.isSelected = gravity == Gravity.CENTER
        binding.gravityEnd.isSelected = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.END
        editText.setSelection(editText.length())
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window!!
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        window.setLayout(
            -1, -1
        )
        setBackgroundColor(selectedStyle2.backgroundColor)
    }

    /**
     * Disabling the field stops a tap from reopening the keyboard while the list shows. Only the
     * keyboard button (kind 2) enables it again. The panels swap 100 ms later.
     */
    fun showStyleList() {
        ConceptMapper.hideKeyboard(editText)
        editText.apply {
            clearFocus()
            isEnabled = false
        }
        lifecycleScope.launch {
            delay(100)
            binding.llBottomKeyboard.visibility = View.GONE
            binding.llBottomList.visibility = View.VISIBLE
            Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_ALL_STYLE_LAUNCH", Bundle())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textItem?.let { editText.setText(it.text) }
        // Kind 0 cancels, 1 finishes with a result, and 2 reopens the keyboard.
        ClickBinder.clickTracking(binding.tvCancel, EditorClickListener(this, 0))

        ClickBinder.clickTracking(binding.tvDone, EditorClickListener(this, 1))
        // When the thumb reaches an end, the range grows so the size has no hard limit. For
        // example, 20..100 dragged to 20 becomes 0..120, and dragged to 100 becomes 20..120.
        binding.sliderTextSize.addOnChangeListener { slider, value, _ ->
            if (value == slider.valueFrom) {
                slider.valueFrom -= 20f
                slider.valueTo += 20f
            } else if (value == slider.valueTo) {
                slider.valueTo += 20f
            }
        }

        binding.sliderTextSize.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider)  = Unit
            override fun onStopTrackingTouch(slider: Slider) {
            }
        })

        ClickBinder.clickTracking(binding.btnClose, EditorClickListener(this, 2))

        // Keyboard visibility follows focus in both directions.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ConceptMapper.showKeyboard(editText)
            } else {
                ConceptMapper.hideKeyboard(editText)
            }
        }

        editText.addTextChangedListener {
        }

        ClickBinder.clickTracking(binding.gravityCenter, EditorClickListener(this, 3))
        ClickBinder.clickTracking(binding.gravityStart, EditorClickListener(this, 4))
        ClickBinder.clickTracking(binding.gravityEnd, EditorClickListener(this, 5))

        binding.rcvStylesShort.setItemSpacingDp(8)
        // The short row shows at most the first nine styles; min covers lists shorter than nine.
        // "See all" opens the full grid.
        controller.items = items.subList(0, min(9, items.size))
        controller.selectedId = selectedStyle2.id
        controller.callbacks = EditorClickListener(this, 6)
        controller.seeAllCallback = {
            showStyleList()
        }
        binding.rcvStylesShort.setController(controller)


        binding.rcvStyles.setItemSpacingDp(8)
        // The full style list is a four-column grid.
        val layoutManager = GridLayoutManager(requireContext(), 4)

        binding.rcvStyles.layoutManager = layoutManager
        allStyleController.items = items
        allStyleController.selectedId = selectedStyle2.id
        allStyleController.callbacks = (
            EditorClickListener(this, 7)
        )
        binding.rcvStyles.setController(allStyleController)

        // initial state
        TextStyleHelper.applyTextStyle(editText, selectedStyle2.font, selectedStyle2.textStyle)
        editText.setTextColor(selectedStyle2.textColor)
        editText.setHintTextColor(ColorUtils.setAlphaComponent(selectedStyle2.textColor, 85))
        // The bounds are widened before value is set, because the Material Slider treats a value
        // outside valueFrom..valueTo as invalid. For example, a stored size of 150 with a maximum
        // of 100 raises the maximum to 150.
        if (selectedStyle2.textSize > binding.sliderTextSize.valueTo) {
            binding.sliderTextSize.valueTo = selectedStyle2.textSize
        } else if (selectedStyle2.textSize < binding.sliderTextSize.valueFrom){
            binding.sliderTextSize.valueFrom = selectedStyle2.textSize
        }

        binding.sliderTextSize.value = selectedStyle2.textSize
        setAlignment(selectedStyle2.gravity)
        setBackgroundColor(selectedStyle2.backgroundColor)

        if (openAllStyle) {
            showStyleList()
        } else {
            lifecycleScope.focusText()
        }

        Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_LAUNCH", Bundle())
    }

    /**
     * Persists the style and moves the selection mark in both lists. It applies colour, font,
     * spacing and background but not size or gravity, which the Done button reads from the slider
     * and the field. allCaps uppercases only the text present now.
     */
    internal fun applyTextItem(style: TextItem)  {
        selectedStyle = style
        controller.selectedId = selectedStyle2.id
        allStyleController.selectedId = selectedStyle2.id
        val view = editText
        if (style.allCaps) {
            view.setText(view.text.toString().uppercase())
        }
        view.setTextColor(style.textColor)
        editText.setHintTextColor(ColorUtils.setAlphaComponent(style.textColor, 85))
        TextStyleHelper.applyTextStyle(editText, style.font, style.textStyle)
        view.letterSpacing = style.characterSpacing
        setBackgroundColor(style.backgroundColor)
    }

    companion object
}
