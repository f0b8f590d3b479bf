package photoeditor.callbacks

/** The saved state of one editor tool, kept with the history. */
interface EditorViewState
