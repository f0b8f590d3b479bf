package app.editor.action

import error.EditorParams

/** An action of the remove-object editor; a failed request names it in its error. */
abstract class EditorAction : EditorParams
