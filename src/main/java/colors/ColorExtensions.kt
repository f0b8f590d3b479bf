package colors

import app.ui.util.UiUtils

/** "#RRGGBB" of a colour int, as the colour rows name their swatches. */
fun Int.toHexColorString(): String = UiUtils.toHexColorString(this)
