package app.remove.listeners

/** The close and done buttons of an EditorBottomBar. */
interface EditorBottomBarCallbacks {
    fun onClose()

    fun onDone()
}
