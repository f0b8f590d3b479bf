/*
 * Each call builds a new object chosen by type. Type 0 gives a category controller and type 1 an
 * image picker controller, both with host as listener. Any other type gives a PermissionHelper for
 * host's activity. Callers must cast the result.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import ixvelio.app.remove.screen.picker.PermissionHelper

internal class GalleryControllerFactory(
    private val host: GalleryFragment,
    private val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> GalleryCategoryController(host)
            1 -> GalleryImagePickerController(host)
            else -> PermissionHelper(host.requireActivity())
        }
    }
}
