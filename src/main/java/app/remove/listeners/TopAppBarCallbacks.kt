package app.remove.listeners

/**
 * The host of an EditorTopAppBar. Back, undo, redo and the long press read the implementation's
 * fields in TopAppBarActionListener and TopAppBarLongClickListener; save calls onSave.
 */
interface TopAppBarCallbacks {
    fun onSave() {}
}
