package editorstate

import android.graphics.Path
import android.graphics.RectF
import dt.BrushMode
import java.util.Stack

/** One saved edit of the mask touch-up. */
data class EditorParams(
    val cropRect: RectF?,
    val editingBitmapPath: String,
    val maskBitmapPath: String,
    val undoStack: Stack<Triple<BrushMode, Path, Float>?>,
    val redoStack: Stack<Triple<BrushMode, Path, Float>?>,
)
