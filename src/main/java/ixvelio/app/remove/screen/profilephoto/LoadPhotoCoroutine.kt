/*
 * Builds a suspend lambda that hands the photo request to the view model's repository and returns
 * its result.
 */
package ixvelio.app.remove.screen.profilephoto

import request.PhotoRequest

fun loadPhotoCoroutine(
    viewModel: ProfilePhotoViewModel,
    photoInfo: PhotoRequest,
): suspend () -> Any? = {
    viewModel.photoRepository.process(photoInfo)
}
