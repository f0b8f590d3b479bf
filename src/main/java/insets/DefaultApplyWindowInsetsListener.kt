package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a screen's content clear of the system bars: pads the view it is attached to by their
 * insets.
 */
class DefaultApplyWindowInsetsListener : OnApplyWindowInsetsListener {

    fun attachTo(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
