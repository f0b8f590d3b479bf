package mask

/** Reads the masks an erase response carries. */
object MaskParser {
    /** The response's mask (base64) as a list of masks: none when it is blank. */
    fun parse(mask: String): List<String> = if (mask.isBlank()) emptyList() else listOf(mask)
}
