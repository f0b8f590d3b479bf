/*
 * Routes results into VideoPickerActivity by an action code fixed at construction. Permission
 * grants refresh albums, and a permission-dialog choice either asks for access again or opens app
 * settings. Paging load states trigger a grid rebuild.
 */
package ixvelio.app.remove.screen.video.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import ixvelio.app.remove.screen.picker.UpdatePermissionAction as PermissionOption

// Handles permission results (0, 1), permission dialog options (2) and load states (other) by [action].
class VideoPickerCallback(
    private val activity: VideoPickerActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // The cast selects the Boolean overload below; a value that is not a Boolean throws
            // ClassCastException.
            0 -> invoke(value as Boolean)
            1 -> invoke(value as Boolean)
            2 -> {
                val option = value as PermissionOption
                // Ordinal 0 asks again with action 1, and ordinal 1 opens this app's system
                // settings page; other ordinals do nothing.
                when (option.ordinal) {
                    0 -> activity.permissionHelper.requestMediaPermissions(VideoPickerCallback(activity, 1), false)
                    1 -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                val loadStates = value as CombinedLoadStates
                // Forces one more build after the last page is appended, so addModels runs over
                // the complete list.
                if (loadStates.append.endOfPaginationReached) {
                    activity.pickerController.requestModelBuild()
                }
            }
        }
    }

    fun invoke(granted: Boolean) {
        when (action) {
            0 -> {
                if (granted) {
                    activity.toolHelper.refreshAlbums()
                }
            }
            else -> {
                // After a repeated request, partial access is checked again so the banner matches
                // the new state, whether or not access was granted.
                activity.binding.layoutUpdatePermission.isVisible = activity.permissionHelper.hasPartialMediaAccess()
                if (granted) {
                    activity.toolHelper.refreshAlbums()
                }
            }
        }
    }
}
