package app.editor

import editor.PickEvent
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/**
 * Waits for the view model's pending job, if there is one, then calls callSuperPickupImage.
 */
suspend fun EditorPreviewActivity.resumePreviewPickup(source: PickEvent) {
    val vm = getToolHelper()
    // The pickup starts only after the pending job completes; with no job it starts at once.
    vm.pendingJob2?.join()
    EditorPreviewActivity.callSuperPickupImage(this, source)
}
