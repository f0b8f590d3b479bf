/*
 * Routes picker callbacks by a numeric type code fixed at construction. Types 0, 1 and 3 take a
 * Boolean and go through invokeBoolean, which branches on the same code. Type 2 takes paging load
 * states and rebuilds the grid once appending is finished. Any other type takes a
 * permission-prompt option that either asks for permissions again or opens this app's system
 * settings page.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.picker.UpdatePermissionAction as PurchaseState

class ImagePickerOptionHandler(
    private val type: Int,
    private val activity: ImagePickerActivity
) : (Any) -> Unit {

    /**
     * Each type expects one argument class, and a mismatched argument fails at the cast with a
     * ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (type) {
            0 -> invokeBoolean(arg as Boolean)
            1 -> invokeBoolean(arg as Boolean)
            2 -> {
                val loadStates = arg as CombinedLoadStates
                if (loadStates.append.endOfPaginationReached) {
                    activity.imagePickerController.requestModelBuild()
                }
            }
            3 -> invokeBoolean(arg as Boolean)
            else -> {
                val option = arg as PurchaseState
                // Ordinal 0 asks for permissions again and passes a type-3 handler for the result.
                // Ordinal 1 opens this app's details page in system settings. Any other ordinal
                // does nothing.
                when (option.ordinal) {
                    0 -> activity.permissionHelper.requestPermissions(
                        ImagePickerOptionHandler(3, activity),
                        false
                    )
                    1 -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.getPackageName(), null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    fun invokeBoolean(value: Boolean) {
        when (type) {
            0 -> if (value) {
                activity.getToolHelper().refreshAlbums()
            }
            1 -> activity.getToolHelper().loadingState.update { true }
            else -> {
                // Every type other than 0 and 1 lands here; type 3 is the one created above. The
                // banner shows only while access is partial, whatever the result, and albums
                // reload only when the result is true.
                activity.binding!!.layoutUpdatePermission
                    .setVisibility(if (activity.permissionHelper.hasPartialMediaAccess()) View.VISIBLE else View.GONE)
                if (value) {
                    activity.getToolHelper().refreshAlbums()
                }
            }
        }
    }
}
