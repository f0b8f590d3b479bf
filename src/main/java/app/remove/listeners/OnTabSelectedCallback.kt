package app.remove.listeners

/** Told the position of the tab the user selects. */
fun interface OnTabSelectedCallback {
    fun invoke(position: Int)
}
