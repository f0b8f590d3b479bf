package app.removeobject

import android.graphics.Bitmap

/** One erase the server made; isConsumed once a later erase used its mask. */
class EditEntry(val imageId: String?, val maskBase64: String?, var isConsumed: Boolean = false) {
    /** Shown again when an undo or redo lands on it. */
    var bitmap: Bitmap? = null
}

/** Newest last. */
class EditHistory {
    val items = mutableListOf<EditEntry>()

    fun canRevert(): Boolean = items.isNotEmpty()

    /** Latest undo last; a new erase drops them. */
    @JvmField
    val redoSteps = mutableListOf<EditEntry>()

    fun canUndo(): Boolean = items.isNotEmpty()
}
