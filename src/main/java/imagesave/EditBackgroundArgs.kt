package imagesave

import androidx.lifecycle.SavedStateHandle

/**
 * The edit-background screen's navigation argument: the path of the file being edited, as the
 * screen's saved state holds it.
 */
class EditBackgroundArgs(val editFilePath: String?) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditBackgroundArgs =
            EditBackgroundArgs(savedStateHandle.get<String>("editFilePath"))
    }
}
