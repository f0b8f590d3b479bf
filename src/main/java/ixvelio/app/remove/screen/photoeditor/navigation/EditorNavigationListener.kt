package ixvelio.app.remove.screen.photoeditor.navigation

/** The host of the editor's main navigation bar: a picked tool switches the editor to it. */
interface EditorNavigationListener
