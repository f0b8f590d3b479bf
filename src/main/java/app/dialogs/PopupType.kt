package app.dialogs

/** The tooltips [TooltipHelper] shows, each with its own layout. */
enum class PopupType {
    ENHANCE_SLIDER,
    ANIME_REFRESH,
    SUPER_ERASE_ONBOARDING,
}
