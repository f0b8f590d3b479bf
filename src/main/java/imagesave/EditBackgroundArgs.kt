/*
 * Rebuilds the edit-background screen's argument from saved state. editFilePath is null when the
 * key is absent.
 */
package imagesave

import androidx.lifecycle.SavedStateHandle

/** The edit-background screen's navigation argument. */
class EditBackgroundArgs(val editFilePath: String?) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditBackgroundArgs =
            EditBackgroundArgs(savedStateHandle.get<String>("editFilePath"))
    }
}
