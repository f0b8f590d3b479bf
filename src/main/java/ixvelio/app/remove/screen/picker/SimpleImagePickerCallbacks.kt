/*
 * Handles the simple picker's permission and paging events. A grant refreshes the albums, and
 * reaching the end of pagination rebuilds the grid. The permission sheet's choice either asks for
 * more photos or opens the system settings. A function class dispatches by type to the sheet
 * handler.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates

internal fun SimpleImagePickerActivity.onPermissionResult(granted: Boolean) {
    if (granted) {
        toolHelper.refreshAlbums()
    }
}

internal fun SimpleImagePickerActivity.onLoadStatesChanged(it: CombinedLoadStates) {
    // Models are rebuilt only when appending reports that no more pages exist.
    if (it.append.endOfPaginationReached) {
        imagePickerController.requestModelBuild()
    }
}

internal fun SimpleImagePickerActivity.onPermissionUpdated(p1: Boolean) {
                // The update notice shows only while media access is partial, and binding must be
                // set here or the !! throws.
                binding!!.layoutUpdatePermission.isVisible =
                    permissionManager.hasPartialMediaAccess()

                if (p1) {
                    toolHelper.refreshAlbums()
                }
            }

internal fun SimpleImagePickerActivity.onUpdatePermissionOption(option: UpdatePermissionAction) {
    when (option) {
        UpdatePermissionAction.SELECT_MORE_PHOTO ->
            permissionManager.requestPermissions({ onPermissionUpdated(it) }, false)
        UpdatePermissionAction.UPDATE_PERMISSION -> {
            // Opens this app's page in the system settings
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
        else -> Unit
    }
}

/** The simple picker's callbacks as one function class; the type picks the callback. */
class SimpleImagePickerCallbacks(
    private val activity: SimpleImagePickerActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (type) {
            // Types other than 3 do nothing, and the argument must be an UpdatePermissionAction or
            // the cast throws.
            3 -> activity.onUpdatePermissionOption(arg as UpdatePermissionAction)
        }
    }
}
