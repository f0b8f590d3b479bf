package share

import app.base.BaseToolActivity
import ixvelio.app.remove.data.SaveImageResult

/** Shares the saved image through the activity's share sheet. */
class SharedImageAction(
    val sessionId: String?,
    val imageId: String?,
    private val activity: BaseToolActivity,
    private val saveImageResult: SaveImageResult?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.shareImage(saveImageResult?.savedUri)
    }
}
