/*
 * Crops the face's box out of the original image and emits it as the before-image path. It then
 * emits the path of the loaded face bitmap composited onto the image at imageKey. Loading is
 * emitted true at the start, and false at each early return and at the end.
 */
package app.enhance

import android.graphics.Bitmap
import app.imagesave.ImageUtils

suspend fun cropFaceJob(viewModel: EnhanceViewModel, target: FaceId) {
    viewModel.loadingFlow.emit(true)
    // first throws if no face response has the target's id.
    val response = viewModel.faces.first { it.faceId == target.id }
    val box = response.box ?: emptyList()
    // If either image's size cannot be read, loading is cleared before returning.
    val originalSize = ImageUtils.getImageSizeFromPath(viewModel.imageUrl ?: "") ?: run { viewModel.loadingFlow.emit(false); return }
    val enhancedSize = ImageUtils.getImageSizeFromPath(viewModel.imageKey ?: "") ?: run { viewModel.loadingFlow.emit(false); return }
    val facePath = (response.faces ?: emptyList()).getOrNull(viewModel.faceIndex) ?: ""
    val faceBitmap = viewModel.loadFaceBitmap(facePath)
    // With an enhanced width of 4000, an original width of 1000 and imageStyle 2, the ratio is 2,
    // so every box value is halved.
    val scaleRatio = enhancedSize.first.toFloat() / originalSize.first / viewModel.imageStyle
    if (faceBitmap == null) {
        viewModel.loadingFlow.emit(false)
        return
    }

    val faceWidth = faceBitmap.width
    val faceHeight = faceBitmap.height
    val baseBitmap = ImageUtils.decodeBitmapFile(viewModel.imageUrl ?: "")
    // createBitmap reads these as x, y, width and height in original-image pixels, so box needs at
    // least four entries.
    val cropBox = box.map { (it / scaleRatio).toInt() }
    val croppedBitmap = Bitmap.createBitmap(
        baseBitmap,
        cropBox[0],
        cropBox[1],
        cropBox[2],
        cropBox[3],
        null,
        false,
    )
    val tempPath = ImageUtils.getImageDirectory() + "Temp_image" + System.currentTimeMillis()
    ImageUtils.saveBitmapPath(croppedBitmap, tempPath, Bitmap.CompressFormat.JPEG)
    // Only the crop and its source are recycled; faceBitmap is still needed for compositing below.
    croppedBitmap.recycle()
    baseBitmap.recycle()

    // collectBeforeImageJob receives this path and shows the crop as the before image.
    viewModel.imageUrlFlow.emit(tempPath)
    // The unscaled box, imageStyle and face dimensions are passed here. The file path it returns
    // becomes the face image path.
    val compositeResult = viewModel.config.compositeBitmapToFile(
        viewModel.imageKey ?: "",
        faceBitmap,
        ArrayList(box),
        viewModel.imageStyle,
        faceWidth,
        faceHeight,
    )
    viewModel.mutableFaceImagePath.emit(compositeResult)
    viewModel.loadingFlow.emit(false)
}
