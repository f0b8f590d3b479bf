package app.editor.action

/**
 * An action of the remove-object editor: remove, switch to Auto-AI, save at a quality.
 */
abstract class EditorAction
