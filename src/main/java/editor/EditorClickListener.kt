package editor

/**
 * The layer editor's Done clicks (0 the image menu, 1 the layer list, 2 the text menu, 3 the overlay
 * over the canvas, 4 the background menu): each leaves the panel for the main menu.
 */
typealias EditorClickListener = app.editor.callbacks.ClickListener
