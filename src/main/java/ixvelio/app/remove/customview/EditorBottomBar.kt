/*
 * Builds a bottom bar from R.layout.editor_bottom_bar with a close icon, a SaveButton and a title,
 * and passes taps on the first two to an EditorBottomBarCallbacks that the host assigns.
 * Construction fails early if any of the three views is missing. After that, the setters only
 * change the bound views and never call back.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.databinding.EditorBottomBarBinding
import app.remove.listeners.EditorBottomBarCallbacks
import app.remove.listeners.SaveButtonState
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class EditorBottomBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: EditorBottomBarBinding
    /**
     * Read at click time, so it may be set after construction; while it is null, taps do nothing.
     */
    var callbacks: EditorBottomBarCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_bottom_bar, this, true)
        val close = ViewBindings.findChildViewById<ImageView>(this, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.close))
        val done = ViewBindings.findChildViewById<SaveButton>(this, R.id.done)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.done))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        // Runs after the manual checks, so a missing view has already been reported by its
        // resource name.
        binding = EditorBottomBarBinding.bind(this)
        close.setOnClickListener { callbacks?.onClose() }
        done.setOnClick { callbacks?.onDone() }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    private fun setButtonDoneState(state: SaveButtonState) {
        binding.done.state = state
    }

    fun setButtonDoneEnabled(isEnabled: Boolean) {
        // Maps true to SaveButtonState.ENABLE and false to DISABLE; the private setter is the only
        // path to the button state.
        setButtonDoneState(if (isEnabled) SaveButtonState.ENABLE else SaveButtonState.DISABLE)
    }

    fun setCount(count: Int?) {
        binding.done.setCounter(count)
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
