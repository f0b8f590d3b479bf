package app.remove.listeners

/** What the save button shows: saving possible, not yet possible, or the daily limit reached. */
enum class SaveButtonState {
    DISABLE,
    ENABLE,
    LIMIT
}
