package app.remove.listeners

/** The host of an EditorTopAppBar; the listeners read its fields, save calls onSave. */
interface TopAppBarCallbacks {
    fun onSave() {}
}
