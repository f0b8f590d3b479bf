/*
 * Builds a coroutine body that sets shareState to Idle(false), exports the photo for sharing on
 * the Default dispatcher and then sets shareState to Ready.
 */
package ixvelio.app.remove.screen.profilephoto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import state.Idle
import state.Ready

fun sharePreparationCoroutine(
    viewModel: ProfilePhotoViewModel,
    photoInfo: ProfilePhotoInfo,
): suspend CoroutineScope.() -> Unit = {
    viewModel.shareState.update { Idle(false) }
    withContext(Dispatchers.Default) {
        viewModel.exportPhoto(photoInfo, PhotoAction.SHARE)
    }
    viewModel.shareState.update { Ready }
}
