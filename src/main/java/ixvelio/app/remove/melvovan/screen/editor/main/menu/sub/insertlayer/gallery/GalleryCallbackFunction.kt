/*
 * A function object whose behaviour is fixed by type when it is built. Type 0 treats the argument
 * as a permission result. Type 1 treats it as a clicked View and opens this app's system details
 * settings. Any other type treats it as picker state, pushes albums and the selection into
 * host.categoryController, and starts loading the selected album.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.picker.ImagePickerUiModel

internal class GalleryCallbackFunction(
    private val host: GalleryFragment,
    private val type: Int,
) : (Any?) -> Unit {

    /**
     * The argument is cast without a check, so passing the wrong kind of value for this type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                onRequestPermissionResult(p1 as Boolean)
            }
            1 -> {
                val view = p1 as View
                val intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with the activity's own package name points the settings screen
                // at this app.
                val uri: Uri = Uri.fromParts("package", host.requireActivity().packageName, null)
                intent.setData(uri)
                host.startActivity(intent)
            }
            else -> {
                val s = p1 as ImagePickerUiModel
                onHandleState(s)
            }
        }
    }

    /**
     * When permission is granted => refresh the gallery data
     */
    private fun onRequestPermissionResult(isGranted: Boolean) {
        // A denied result does nothing, so the permission panel stays visible.
        if (isGranted) {
            host.binding.llPermission.isVisible = false

            val viewModel = host.viewModel
            // The refresh runs in the view model's scope, not the fragment's lifecycle scope.
            viewModel.viewModelScope.launch {
                viewModel.refreshPermissionState()
            }
        }
    }

    private fun onHandleState(state: ImagePickerUiModel) {
        // The album list is set before the selection, so the selection is applied against the new
        // list.
        host.categoryController.albums = state.allAlbums
        host.categoryController.selectedItem = state.selectedAlbum

        // A null selected album leaves the image grid as it is.
        state.selectedAlbum?.let { album ->
            // drop the previous album load before starting a new one
            if (host.helper?.isActive == true) {
                host.helper?.cancel()
            }

            // selectAlbum suspends inside repeatOnLifecycle, so this coroutine keeps running until
            // lifecycleScope ends.
            host.lifecycleScope.launch {
                host.selectAlbum(album)
            }
        }
    }
}
