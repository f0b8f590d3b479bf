package ixvelio.app.remove.melvovan.screen.editor.main.menu

/** The image menu's options, as its callback reports them. */
enum class Action {
    AutoLight, Duplicate, Trash, Transform, Lock, Shadow, Outline, Adjust, Replace, Back
}
