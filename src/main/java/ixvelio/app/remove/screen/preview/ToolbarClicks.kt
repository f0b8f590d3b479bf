package ixvelio.app.remove.screen.preview

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** A tap on any of the bar's views (the submit button among them) goes to the listener with that view. */
fun ViewGroup.setOnClicksListener(listener: (View) -> Unit) {
    children.forEach { it.setOnClickListener(listener) }
}
