package app.errors

import error.EditorParams

/**
 * The request that the error dialog's retry repeats.
 */
enum class ErrorPolicy : EditorParams {
    LOAD_EFFECTS,
    ENHANCE_IMAGE,
}
