package app.editor.action

import error.EditorParams

/**
 * An action of the remove-object editor: remove, switch to Auto-AI, save at a quality. A failed
 * request names it, so the error dialog can repeat it.
 */
abstract class EditorAction : EditorParams
