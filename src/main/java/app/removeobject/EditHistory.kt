package app.removeobject

/** One erase the server made: its image id and mask, and whether a later erase used the mask. */
class EditEntry(val imageId: String?, val maskBase64: String?, var isConsumed: Boolean = false)

/** The erases made on this image, newest last. */
class EditHistory {
    val items = mutableListOf<EditEntry>()

    fun canRevert(): Boolean = items.isNotEmpty()
}
