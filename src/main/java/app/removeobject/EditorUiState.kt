package app.removeobject

/** What the remove-object editor shows besides the pictures. */
data class EditorUiState(
    val masks: List<Any>? = null,
    val prompt: String? = null,
    val negativePrompt: String? = null,
    val promptApplied: Boolean = false,
    val negativePromptApplied: Boolean = false,
    val superEraseAvailable: Boolean = false,
    val isPopupShown: Boolean = false,
    val isPremium: Boolean = false,
    val superEraseEnabled: Boolean = false
)
