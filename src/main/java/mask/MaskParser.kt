package mask

/** Reads the masks an erase response carries. */
object MaskParser {
    fun parse(mask: String): List<String> = if (mask.isBlank()) emptyList() else listOf(mask)
}
