package units

/** Converts a printed size (in, mm, cm; else pixels) to pixels at a dpi. */
class EditorParams {
    companion object {
        fun toPixels(params: EditorParams, value: Float, unit: String, dpi: Int): Float = when (unit.lowercase()) {
            "inch", "in" -> value * dpi
            "mm" -> value / 25.4f * dpi
            "cm" -> value / 2.54f * dpi
            else -> value
        }
    }
}
