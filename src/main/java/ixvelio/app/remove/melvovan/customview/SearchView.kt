/*
 * A search bar view that inflates its layout into itself, checks its five required children, then
 * wires the back, clear, text and focus events. Whenever the input's text or focus changes,
 * onInputChanged recomputes the back/search icon, the input tint and the clear button from the
 * current text and focus. textChangeListener receives each new text, and editor actions go to a
 * SearchEditorActionListener given this view. Both icons react through clickWithDebounce.
 */
package ixvelio.app.remove.melvovan.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBindings

import databinding.AppSearchViewBinding

import geometry.ConceptMapper

import ixvelio.app.remove.R

import app.ui.clickWithDebounce as safeClick

class SearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var textChangeListener: ((String) -> Unit)? = null

    var performSearch: ((String) -> Unit)? = null

    val binding: AppSearchViewBinding

    init {
        // Inflating with this as root attaches the layout, so the child lookups below search under
        // this view.
        LayoutInflater.from(context).inflate(R.layout.app_search_view, this)
        val edtInput = ViewBindings.findChildViewById<EditText>(this, R.id.edt_input)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.edt_input)
            )
        val imgBack = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_back)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ic_back)
            )
        val imgClear = ViewBindings.findChildViewById<ImageView>(this, R.id.ic_clear)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ic_clear)
            )
        val llInput = ViewBindings.findChildViewById<LinearLayout>(this, R.id.ll_input)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ll_input)
            )
        val llSearchView = ViewBindings.findChildViewById<LinearLayout>(this, R.id.ll_search)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.ll_search)
            )

        binding = AppSearchViewBinding.bind(this)

        // === Clear text ===
        imgClear.safeClick {
            // Clearing fires doAfterTextChanged, so onInputChanged runs and textChangeListener
            // receives an empty string.
            edtInput.text.clear()
        }

        // === Back: focus the empty input, otherwise clear and leave it ===
        imgBack.safeClick {
            edtInput.text.apply {
                // Example: with "cat" typed and focused, a tap clears the text, and onInputChanged
                // then still shows the back arrow because focus remains. clearFocus then fires the
                // focus listener, and the now blank, unfocused input switches the icon back to
                // search.
                if (toString().isBlank() && !edtInput.isFocused) {
                    edtInput.requestFocus()
                    ConceptMapper.showKeyboard(edtInput)
                } else {
                    edtInput.text.clear()
                    edtInput.clearFocus()
                    ConceptMapper.hideKeyboard(this@SearchView)
                }
            }
        }

        // === Text change listener ===
        edtInput.doAfterTextChanged { onInputChanged(); textChangeListener?.invoke(text) }

        // === Editor action ===
        edtInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // Both focus gain and focus loss recompute the icon, tint and clear button, since all
        // three depend on focus.
        edtInput.setOnFocusChangeListener { _, _ -> onInputChanged() }
    }

    fun updateSearchIcon() {
        // The search icon shows only when the input is both blank and unfocused, and any typed
        // text or focus shows the back arrow.
        if (text.isBlank() && !(binding.edtInput as EditText).isFocused) {
            (binding.icBack as ImageView).setImageResource(R.drawable.ic_search_gray_24dp)
        } else {
            (binding.icBack as ImageView).setImageResource(R.drawable.ic_back_white_24dp)
        }
    }

    fun updateInputTint() {
        // This uses the same condition as the icon, so the tint and the icon always switch
        // together.
        val backgroundColor = if (text.isBlank() && !(binding.edtInput as EditText).isFocused) {
            Color.WHITE
        } else {
            Color.parseColor("#F9FAFB")
        }

        (binding.llInput as LinearLayout).backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    /**
     * The clear button shows only when there is text and the input is focused. For example, "a"
     * typed but unfocused keeps it GONE.
     */
    fun updateClearVisibility() {
        (binding.icClear as ImageView).visibility =
            if (text.isBlank() || !(binding.edtInput as EditText).isFocused) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * This is read from the EditText on every call, so it is never stale.
     */
    val text: String
        get() = (binding.edtInput as EditText).text.toString()

    /** Text or focus changed: the icon, the input tint and the clear button follow both. */
    private fun onInputChanged() {
        updateSearchIcon()
        updateInputTint()
        updateClearVisibility()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
