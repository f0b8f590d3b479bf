package app.enhance

import android.graphics.Bitmap
import app.errors.ErrorPolicy
import app.imagesave.ImageUtils
import app.network.safeApiCall
import app.onboarding.UiHelpers
import app.util.AppUtils
import ixvelio.app.remove.network.model.CustomResult

/**
 * Enhances the picked image at the current zoom and keeps the result and the detected faces.
 * Offline or on failure the error dialog opens with the screen's retry.
 */
class LoadFacesJob(
    private val viewModel: EnhanceViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.emit(true)
        // The temp image stays the original that faces are cropped from.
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
        val bitmap = response.outputImages?.firstOrNull()?.let { UiHelpers.decodeBase64Bitmap(it) }
        if (bitmap != null) {
            viewModel.imageKey = ImageUtils.saveTempBitmapPath(bitmap, "enhanced")
            viewModel.mutableFaceImagePath.emit(viewModel.imageKey)
        }
        viewModel.mutableLoading.emit(false)
    }
}

/** A face without enhanced versions (beyond the free plan's) shows locked: a pick would find none. */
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
