/*
 * A bar of editor actions in which each button forwards its click to a nullable callback property,
 * so handlers can be assigned after construction and a null one makes the click do nothing.
 * setEditCount shows or hides the counter badge.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ixvelio.app.remove.databinding.EditorMenuMainBinding
import app.ui.onClick as clicks

class EditorMenuMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = EditorMenuMainBinding.inflate(LayoutInflater.from(context), this)

    var addTextCallback : (() -> Unit)? = null
    var resizeCallback : (() -> Unit)? = null
    var insertCallback : (() -> Unit)? = null
    var layerCallback : (() -> Unit)? = null
    var replaceBackgroundCallback : (() -> Unit)? = null
    var onDoneCallback : (() -> Unit)? = null

    init {
        binding.btnAddText.clicks { addTextCallback?.invoke() }
        binding.btnResize.clicks { resizeCallback?.invoke() }
        binding.btnInsert.clicks { insertCallback?.invoke() }
        binding.btnLayer.clicks { layerCallback?.invoke() }
        binding.layoutReplaceBackground.clicks { replaceBackgroundCallback?.invoke() }
        binding.done.clicks { onDoneCallback?.invoke() }
    }

    fun setEditCount(counter: Int?) {
        // With null the badge is hidden and its text cleared; 0 still shows "0".
        binding.counter.isVisible = (counter != null)
        binding.counter.text = counter?.toString().orEmpty()
    }

}
