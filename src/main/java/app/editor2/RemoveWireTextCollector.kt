/*
 * Passes every bitmap emitted by the view model's bitmapFlow to an EditorImageUpdater, which is
 * invoked as a suspending function of a nullable Bitmap.
 */
package app.editor2

import android.graphics.Bitmap
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity

class RemoveWireTextCollector(
    private val activity: RemoveWireTextActivity
) {
    suspend fun collect() {
        activity.viewModel.bitmapFlow.collect { (EditorImageUpdater(activity, null) as suspend (Bitmap?) -> Unit)(it) }
    }
}
