package photoeditor.callbacks

/**
 * The saved state of one editor tool (filter, adjust or graphic layers), kept with the history.
 */
interface EditorViewState
