/*
 * Deferred save or share that runs through runOrShowDialog: code 0 saves the photo when a crop
 * exists, and any other code shares it, reusing a cached export if one matches.
 */
package ixvelio.app.remove.screen.profilephoto

class SaveOrShareAction(
    private val activity: ProfilePhotoActivity,
    private val photoInfo: ProfilePhotoInfo,
    private val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val info = photoInfo
                if (viewModel.croppedFlow.value != null) {
                    viewModel.saveProfilePhoto(info, PhotoAction.SAVE)
                }
            }

            else -> {
                activity.viewModel.shareImage(photoInfo)
            }
        }
        return Unit
    }
}
