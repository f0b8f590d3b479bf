/*
 * Wires the editor's top bar. Back, undo and redo hand their clicks to TopAppBarActionListener
 * objects, undo also takes a long press, and save goes to the TopAppBarCallbacks held in
 * onClicksListener. The four views are found by id and packed into a HomeTemplateEmptyItemBinding,
 * which the setters use to show, hide, enable or restyle them without any callback.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.HomeTemplateEmptyItemBinding
import app.remove.listeners.SaveButtonState
import app.remove.listeners.TopAppBarActionListener
import app.remove.listeners.TopAppBarCallbacks
import app.remove.listeners.TopAppBarLongClickListener
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class EditorTopAppBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: HomeTemplateEmptyItemBinding
    /**
     * Exposed as a plain field for Java callers. It is read at each save tap, so it can be
     * assigned after construction, and while it is null the tap does nothing.
     */
    @JvmField var onClicksListener: TopAppBarCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.top_app_bar, this, true)
        val redo = ViewBindings.findChildViewById<ImageButton>(this, R.id.btnRedo)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnRedo))
        val undo = ViewBindings.findChildViewById<ImageButton>(this, R.id.btnUndo)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnUndo))
        val back = ViewBindings.findChildViewById<ImageView>(this, R.id.imgBack)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgBack))
        val save = ViewBindings.findChildViewById<SaveButton>(this, R.id.tvSave)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvSave))
        binding = HomeTemplateEmptyItemBinding(this, redo, undo, back, save, 12)
        // set up on click listeners
        back.setOnClickListener(TopAppBarActionListener(this, 0))
        undo.setOnClickListener(TopAppBarActionListener(this, 1))
        // It consumes the press, so releasing the button does not also undo.
        undo.setOnLongClickListener(TopAppBarLongClickListener(this))
        redo.setOnClickListener(TopAppBarActionListener(this, 2))
        save.setOnClick {
            onClicksListener?.onSave()
        }
    }

    fun setSaveButtonVisible(isVisible: Boolean) {
        // Passing false sets GONE, so the hidden button takes no space in the ConstraintLayout.
        binding.saveButton.isVisible = isVisible
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        binding.backImage.isVisible = isVisible
    }

    /**
     * The binding slot is cast back to ImageView to reach setImageResource.
     */
    fun setBackIconRes(@DrawableRes res: Int) {
        (binding.backImage as ImageView).setImageResource(res)
    }

    fun setRedoButtonEnabled(isEnabled: Boolean) {
        binding.redoButton.isEnabled = isEnabled
    }

    fun setUndoButtonEnabled(isEnabled: Boolean) {
        binding.undoButton.isEnabled = isEnabled
    }

    /**
     * Like setSaveButtonState below, this casts the slot back to SaveButton and passes the value
     * on unchanged, null included.
     */
    fun setSaveCount(count: Int?) {
        (binding.saveButton as SaveButton).setCounter(count)
    }

    fun setSaveButtonState(state: SaveButtonState) {
        (binding.saveButton as SaveButton).setState(state)
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
