package app.remove.listeners

import ixvelio.app.remove.R

/** Drawing by hand, or tapping the objects the server detected; the bottom tabs follow this order. */
enum class AutoAiMode(val title: Int, val iconRes: Int, val labelVisible: Boolean) {
    MANUAL(R.string.editor_mode_brush, R.drawable.ic_eraser, false),
    AUTO(R.string.editor_mode_auto_ai, R.drawable.ic_diamond_magic_fill, true)
}
