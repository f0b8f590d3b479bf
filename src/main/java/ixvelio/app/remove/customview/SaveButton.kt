/*
 * A custom save control that inflates its layout, wraps four child views in a binding and switches
 * between ENABLE, DISABLE and LIMIT looks. The state field holds the current look and updateState
 * redraws from it, so setState, which does both, is the call that keeps the views in step. The
 * title comes from a styled attribute, and setCounter shows or hides an optional number.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.use
import androidx.core.view.isVisible

import app.ui.binding.HomeTemplateEmptyItemBinding
import ixvelio.app.remove.R.styleable as ProgressStyleable
import androidx.viewbinding.ViewBindings
import app.remove.listeners.SaveButtonClickListener
import app.remove.listeners.SaveButtonState

import ixvelio.app.remove.R

class SaveButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Stored by setOnClick; no code in this class calls it.
     */
    @JvmField
    var clickListener: (() -> Unit)? = null
    @JvmField
    val binding: HomeTemplateEmptyItemBinding
    /**
     * Public and writable. Assigning it directly skips updateState, so the views keep their old
     * look until setState or updateState runs.
     */
    @JvmField
    var state = SaveButtonState.ENABLE

    init {
        LayoutInflater.from(context).inflate(R.layout.save_button, this)
        // Each lookup throws a NullPointerException naming the resource if the inflated layout
        // lacks that id, so the binding is never built with a missing view.
        val counter = ViewBindings.findChildViewById(this, R.id.counter) as TextView?
            ?: throw missingViewError(R.id.counter)
        val reachLimit = ViewBindings.findChildViewById(this, R.id.reach_limit) as LinearLayout?
            ?: throw missingViewError(R.id.reach_limit)
        val saveAvailable = ViewBindings.findChildViewById(this, R.id.save_available) as LinearLayout?
            ?: throw missingViewError(R.id.save_available)
        val title = ViewBindings.findChildViewById(this, R.id.title) as TextView?
            ?: throw missingViewError(R.id.title)
        binding = HomeTemplateEmptyItemBinding(this, counter, reachLimit, saveAvailable, title)

        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs,
            ProgressStyleable.saveButtonAttrs,
            DEFAULT_VALUE,
            DEFAULT_VALUE,
        )
        // Index 0 is the first entry of saveButtonAttrs. A missing or empty text falls back to
        // common_save, and use recycles the TypedArray.
        val defaultTitle = a.use {
            it.getText(0)?.takeIf { text -> text.isNotEmpty() } ?: context.getString(R.string.common_save)
        }
        title.text = defaultTitle

        reachLimit.setOnClickListener(SaveButtonClickListener(this, 0))
        saveAvailable.setOnClickListener(SaveButtonClickListener(this, 1))
        // This must run after binding is assigned, because updateState reads it. With the initial
        // ENABLE it shows an enabled action view and hides reachLimit.
        setState(state)
    }

    private fun missingViewError(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    fun updateState() {
        when (state) {
            SaveButtonState.ENABLE -> {
                (binding.actionView as LinearLayout).visibility = View.VISIBLE
                (binding.actionView as LinearLayout).isEnabled = true
                (binding.reachLimit as LinearLayout).visibility = View.GONE
            }

            SaveButtonState.DISABLE -> {
                (binding.actionView as LinearLayout).visibility = View.VISIBLE
                (binding.actionView as LinearLayout).isEnabled = false
                (binding.reachLimit as LinearLayout).visibility = View.GONE
            }

            // This branch leaves isEnabled unchanged, so after DISABLE and then LIMIT, only the
            // ENABLE branch enables the action view again.
            SaveButtonState.LIMIT -> {
                (binding.actionView as LinearLayout).visibility = View.GONE
                (binding.reachLimit as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null counter hides the view and clears its text, while 3 shows it with the text "3".
     */
    fun setCounter(counter: Int?) {
        (binding.counter as TextView).isVisible = counter != null
        (binding.counter as TextView).text = counter?.toString() ?: ""
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        clickListener = onClick
    }

    fun setState(state: SaveButtonState) {
        this.state = state
        updateState()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
