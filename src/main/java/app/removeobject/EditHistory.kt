package app.removeobject

import android.graphics.Bitmap

/** One erase the server made: its image id and mask, and whether a later erase used the mask. */
class EditEntry(val imageId: String?, val maskBase64: String?, var isConsumed: Boolean = false) {
    /** The image this erase gave, shown again when an undo or redo lands on it. */
    var bitmap: Bitmap? = null
}

/** The erases made on this image, newest last. */
class EditHistory {
    val items = mutableListOf<EditEntry>()

    fun canRevert(): Boolean = items.isNotEmpty()

    /** The erases undone, the latest undo last; a new erase drops them. */
    @JvmField
    val redoSteps = mutableListOf<EditEntry>()

    fun canUndo(): Boolean = items.isNotEmpty()
}
