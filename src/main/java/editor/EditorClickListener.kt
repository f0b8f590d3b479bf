package editor

/** The layer editor's Done clicks; each leaves the panel for the main menu. */
typealias EditorClickListener = app.editor.callbacks.ClickListener
