package app.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/** An action held until the tier sheet's rewarded ad is watched; kind 2 saves to the gallery. */
class PendingShapeAction(private val activity: EditorPreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            val viewModel = activity.getToolHelper()
            viewModel.viewModelScope.launch { viewModel.saveImageCoroutine() }
        }
    }
}
