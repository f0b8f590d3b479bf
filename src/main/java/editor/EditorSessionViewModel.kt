package editor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The layer editor's one-off messages (a failed import, a failed load), shown once each. */
class EditorSessionViewModel : ViewModel() {
    val events = MutableSharedFlow<String>(extraBufferCapacity = 4)
}
