package app.extensions

import android.content.Intent

/** Puts every extra of [source] into this intent, over any of the same key; returns this intent. */
fun Intent.copyExtrasFrom(source: Intent): Intent = putExtras(source)
