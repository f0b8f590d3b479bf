/*
 * Copies every extra of source into this intent and returns this intent.
 */
package app.extensions

import android.content.Intent

fun Intent.copyExtrasFrom(source: Intent): Intent = putExtras(source)
