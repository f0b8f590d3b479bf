package util

import ixvelio.app.remove.screen.photoeditor.EditorState
import java.util.Stack

/** The photo editor's undo history: the top of undoStack is the state on screen. */
class EditorHistory {
    @JvmField
    val undoStack = Stack<EditorState>()

    @JvmField
    val redoStack = Stack<EditorState>()

    fun current(): EditorState? = undoStack.lastOrNull()

    /** A new edit clears what was undone before it. */
    fun push(state: EditorState) {
        undoStack.push(state)
        redoStack.clear()
    }
}
