package app.melrotia.listeners

/** Which video the enhancer's result shows: the original, both compared, or the result (in this order). */
enum class AnimeResultTab {
    ORIGIN,
    COMPARE,
    RESULT
}
