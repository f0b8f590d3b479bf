/*
 * Holds a paired undo stack and redo stack of EditorAction entries.
 */
package app.editor;

import java.util.Stack;

public final class UndoRedoStacks {

    public final Stack<EditorAction> undoStack = new Stack<>();

    public final Stack<EditorAction> redoStack = new Stack<>();
}
