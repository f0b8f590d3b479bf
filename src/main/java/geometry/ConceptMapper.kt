/*
 * Helpers for fitting a size to a ratio, finding a view's coroutine scope, and showing or hiding
 * the soft keyboard.
 */
package geometry

import android.content.Context
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.math.roundToInt

object ConceptMapper {
    /** The largest size with the given ratio that fits in maxWidth x maxHeight, rounded: a picture of the canvas's ratio fills it. */
    fun fitSize(ratio: Float, maxWidth: Int, maxHeight: Int): Size {
        val size = computeSize(ratio, maxWidth, maxHeight)
        return Size(size.width.roundToInt(), size.height.roundToInt())
    }

    /**
     * If the height set by the width fits, the width is kept, otherwise the height. Example: ratio
     * 2 in 1000x400 gives 1000/2 = 500, which is more than 400, so the result is 800x400.
     */
    fun computeSize(ratio: Float, maxWidth: Int, maxHeight: Int): SizeF =
        if (maxWidth / ratio <= maxHeight) SizeF(maxWidth.toFloat(), maxWidth / ratio)
        else SizeF(maxHeight * ratio, maxHeight.toFloat())

    @JvmStatic
    fun scopeOf(view: View): CoroutineScope =
        view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    fun showKeyboard(view: View) {
        // The view takes focus first, since showSoftInput works on the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden for the view's window, so the view must still be attached to one.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
