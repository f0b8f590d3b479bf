package app.editor.action

import error.EditorParams

/**
 * An action of the remove-object editor: remove, switch to Auto-AI, save at a quality. A failed
 * request names it in the error it sends to the screen.
 */
abstract class EditorAction : EditorParams
