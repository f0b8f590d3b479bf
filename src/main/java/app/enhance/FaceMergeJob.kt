/*
 * Pastes the chosen face bitmaps onto a mutable copy of the image at imageKey, saves the result as
 * a JPEG temp file and publishes its path. faceIndexById maps a face id to which of that face's
 * image paths to use. The work is bracketed by loading true and false and by the actionTwo and
 * actionThree UI events, and the elapsed time is logged.
 */
package app.enhance

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import editor.EditorAction
import app.imagesave.ImageUtils
import timber.log.Timber

suspend fun faceMergeJob(viewModel: EnhanceViewModel, faceIndexById: Map<Int, Int>) {
    val start = System.currentTimeMillis()
    viewModel.loadingFlow.emit(true)
    viewModel.uiEvents.send(EditorAction.actionTwo)

    // Faces missing from the map or having no paths are skipped, so the map lookup below is never
    // null.
    val faceBitmaps = viewModel.faces
        .filter { faceIndexById.containsKey(it.faceId) }
        .filter { !it.faces.isNullOrEmpty() }
        .map { response ->
            val index = faceIndexById[response.faceId]!!
            // get throws if the mapped index is outside that face's path list.
            val path = response.faces?.get(index) ?: ""
            val box = response.box ?: emptyList()
            box to viewModel.loadFaceBitmap(path)
        }

    val baseBitmap = ImageUtils.decodeBitmapFile(viewModel.imageKey ?: "")
        .copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }
    val canvas = Canvas(baseBitmap)
    // Boxes are multiplied by imageStyle: box [10, 20, 50, 60] with style 2 draws a 100×120 face
    // at (20, 40).
    val scale = viewModel.imageStyle

    // Faces whose bitmap failed to load are skipped.
    faceBitmaps
        .filter { it.second != null }
        .forEach { (box, bitmap) ->
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap!!,
                box[2] * scale,
                box[3] * scale,
                true,
            )
            canvas.drawBitmap(scaledBitmap, box[0] * scale.toFloat(), box[1] * scale.toFloat(), paint)
        }

    val outputPath = ImageUtils.getImageDirectory() + "Temp_image" + System.currentTimeMillis()
    ImageUtils.saveBitmapPath(baseBitmap, outputPath, Bitmap.CompressFormat.JPEG)
    baseBitmap.recycle()
    // The path is assigned to value directly rather than emitted.
    viewModel.mutableFaceImagePath.value = outputPath

    val logger = Timber.Forest
    logger.tag("LogService")
    logger.d("processed within ${System.currentTimeMillis() - start} ms")

    viewModel.uiEvents.send(EditorAction.actionThree)
    viewModel.loadingFlow.emit(false)
}
