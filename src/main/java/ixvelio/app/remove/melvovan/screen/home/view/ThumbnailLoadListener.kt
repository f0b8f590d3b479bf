package ixvelio.app.remove.melvovan.screen.home.view

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Tells a template cell when its thumbnail starts loading, has loaded, or failed. */
class ThumbnailLoadListener(
    private val onStart: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        onStart()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        onSuccess()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onFail()
    }
}
