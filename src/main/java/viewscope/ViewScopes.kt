package viewscope

import android.view.View
import app.ui.util.viewScope

/** The coroutine scope that lives as long as a view is attached. */
object ViewScopes {
    fun of(view: View) = view.viewScope()
}
