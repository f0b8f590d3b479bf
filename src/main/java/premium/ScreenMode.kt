package premium

/** Travels as the ordinal in the "screen_mode" extra; a missing extra reads as index 2 (NORMAL). */
enum class ScreenMode {
    POPUP,
    LIMITED_DEAL,
    NORMAL,
    PREMIUM,
    SELECT_QUALITY,
    SUPER_ERASE,
    VIDEO_ENHANCER,
}
