/*
 * Applies the system bars' insets as padding. attachTo registers this listener on a view, and each
 * inset dispatch then overwrites any padding the view had.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the view by the system bars' insets. */
class DefaultApplyWindowInsetsListener : OnApplyWindowInsetsListener {

    fun attachTo(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returns the insets unconsumed, so child views still receive them.
        return insets
    }
}
