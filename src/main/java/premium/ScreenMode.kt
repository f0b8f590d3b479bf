package premium

/**
 * How the premium screen opens; it travels as the ordinal in the "screen_mode" extra, and a
 * missing extra reads as index 2 (NORMAL).
 */
enum class ScreenMode {
    POPUP,
    LIMITED_DEAL,
    NORMAL,
    PREMIUM,
    SELECT_QUALITY,
    SUPER_ERASE,
    VIDEO_ENHANCER,
}
