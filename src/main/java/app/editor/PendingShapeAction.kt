package app.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/**
 * An editor preview action held until the tier sheet's rewarded ad is watched (EditorLaunchAction
 * case 0's Standard); kind 2 saves the editing image to the gallery.
 */
class PendingShapeAction(private val activity: EditorPreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            val viewModel = activity.getToolHelper()
            viewModel.viewModelScope.launch { viewModel.saveImageCoroutine() }
        }
    }
}
