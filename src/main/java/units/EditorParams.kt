package units

/**
 * Converts a printed size to pixels at a dpi: inches are multiplied by the dpi, millimetres and
 * centimetres are first turned into inches, and any other unit is taken as pixels.
 */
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
