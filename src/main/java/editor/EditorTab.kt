package editor

/** The panels of the preview's menu: EditorMenuView.setSelectedTab shows the one for each tab. */
enum class EditorTab {
    AUTO_ERASE,
    REFINE,
    BACKGROUND,
    DRAW_TOOL,
}
