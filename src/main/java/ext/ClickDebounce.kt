package ext

import android.view.View
import app.media.DebouncedClickListener

/** A click runs [action]; the view takes no further clicks until [delayMillis] have passed. */
fun View.onClickDebounce(action: (View) -> Unit, delayMillis: Long = 500L) =
    setOnClickListener(DebouncedClickListener(delayMillis, action))
