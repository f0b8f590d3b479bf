package brush

/** What a finger on the remove-object pad is doing: nothing, touching down, or dragging. */
enum class TouchMode {
    NONE,
    TOUCH,
    DRAG
}
