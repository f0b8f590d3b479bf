package app.removeobject

/**
 * What the remove-object editor shows besides the pictures: the masks picked for the next erase,
 * the prompts, whether a popup is up, and the premium and super-erase flags.
 */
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
