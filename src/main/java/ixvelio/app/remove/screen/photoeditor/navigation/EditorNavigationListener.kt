package ixvelio.app.remove.screen.photoeditor.navigation

/**
 * The host of the editor's main navigation bar (the editor screen): a tool picked on the bar
 * switches the editor to it (EventDispatcher mode 22).
 */
interface EditorNavigationListener
