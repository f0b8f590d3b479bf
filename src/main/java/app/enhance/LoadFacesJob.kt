package app.enhance

import android.graphics.Bitmap
import app.errors.ErrorPolicy
import app.imagesave.ImageUtils
import app.network.safeApiCall
import app.onboarding.UiHelpers
import app.util.AppUtils
import ixvelio.app.remove.network.model.CustomResult

/**
 * Sends the picked image to the enhance endpoint at the current zoom, keeps the enhanced image as
 * imageKey and the detected faces, then shows the enhanced image. Offline nothing is sent; then and
 * when the call fails the error dialog opens with the screen's retry, and the shown image stays.
 */
class LoadFacesJob(
    private val viewModel: EnhanceViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.emit(true)
        // The upload sends the temp image, so it stays the original that faces are cropped from.
        viewModel.imageUrl = ImageUtils.getTempImagePath()
        viewModel.imageUrlFlow.emit(viewModel.imageUrl)
        val result = if (!AppUtils.isNetworkAvailable(viewModel.appContext)) null
            else safeApiCall { viewModel.zoomFactorUpload(viewModel.imageStyle, ViewModelHolder(viewModel)) }
        if (result !is CustomResult.Success) {
            viewModel.mutableLoading.emit(false)
            viewModel.sendRequestError((result as CustomResult.Error?)?.errorCode ?: 1600, ErrorPolicy.ENHANCE_IMAGE)
            return
        }
        val response = result.data
        viewModel.faces = response.additionalFaces ?: emptyList()
        viewModel.mutableFaces.value = AdditionalFaceState(response.numOfModels ?: 0, faceItems(viewModel))
        // The first output image (base64) is the enhanced one; without it imageKey stays as it was.
        val bitmap = response.outputImages?.firstOrNull()?.let { UiHelpers.decodeBase64Bitmap(it) }
        if (bitmap != null) {
            viewModel.imageKey = ImageUtils.saveTempBitmapPath(bitmap, "enhanced")
            viewModel.mutableFaceImagePath.emit(viewModel.imageKey)
        }
        viewModel.mutableLoading.emit(false)
    }
}

/**
 * Each detected face cut from the original at its box (x, y, width, height in the original's
 * pixels); a face that came back without enhanced versions (the free plan's faces beyond those it
 * enhances) shows locked, as the merge skips it and a pick would find no version.
 */
private fun faceItems(viewModel: EnhanceViewModel): List<FaceItem> {
    val original = ImageUtils.decodeBitmapFile(viewModel.imageUrl)
    return viewModel.faces.mapNotNull { face ->
        val id = face.faceId ?: return@mapNotNull null
        val box = face.box?.takeIf { it.size >= 4 } ?: return@mapNotNull null
        val x = box[0].coerceIn(0, original.width - 1)
        val y = box[1].coerceIn(0, original.height - 1)
        val crop = Bitmap.createBitmap(original, x, y, box[2].coerceIn(1, original.width - x), box[3].coerceIn(1, original.height - y))
        FaceItem(id, crop, !face.faces.isNullOrEmpty())
    }
}
