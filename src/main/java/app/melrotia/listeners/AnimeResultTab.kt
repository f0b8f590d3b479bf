package app.melrotia.listeners

/** The original, both compared, or the result (in this order). */
enum class AnimeResultTab {
    ORIGIN,
    COMPARE,
    RESULT
}
