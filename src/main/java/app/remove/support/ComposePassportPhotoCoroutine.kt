/*
 * Turns the background-removal response into a passport-sized image and hands it to the view
 * model. The Base64 output is decoded and published as a preview first. When both point lists hold
 * two values, it creates a canvas with the template's aspect ratio and draws the cutout onto it
 * through one matrix. That matrix centres the cutout, scales it to the template face height and
 * shifts it to the template head offset. The resulting or untouched bitmap is saved as a temporary
 * PNG and published, or an error is reported if saving fails.
 */
package app.remove.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import app.imagesave.AppConfig
import geometry.ConceptMapper
import error.GenericError
import app.onboarding.UiHelpers
import app.math.Interpolator
import util.SnapEditPrefs
import kotlinx.coroutines.delay
import ixvelio.app.remove.network.model.NorviTraResponse
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData as RemovedImageData

class ComposePassportPhotoCoroutine(
    private val response: NorviTraResponse,
    private val template: PassportTemplate,
    private val viewModel: SubscriptionViewModel
) {
    /**
     * The non-null assertion means this must only run when outputImage is set;
     * ProcessImageCoroutine checks that it is not blank before calling.
     */
    suspend fun run() {
        var decodedBitmap: Bitmap = UiHelpers.decodeBase64Bitmap(response.outputImage!!)
        viewModel.errorState.value = Pair(decodedBitmap, true)
        val faceLandmarks = response.middleTop ?: emptyList()
        val middleBottom = response.middleBottom ?: emptyList()
        // Each list is read as an x, y pair. Null lists become empty, so a missing point skips the
        // crop and the decoded bitmap is saved unchanged.
        if (faceLandmarks.size == 2 && middleBottom.size == 2) {
            val ratio = template.exportWidth.toFloat() / template.exportHeight
            val maxDim = if (SnapEditPrefs.isSubscriptionValid()) {
                AppConfig.current.premiumDimension
            } else {
                AppConfig.current.freeDimension
            }
            // Each side is clamped to maxDim on its own, so a 3000x2000 source with maxDim 1024
            // gives a 1024x1024 box for fitSize to fit the ratio into.
            val targetWidth = minOf(decodedBitmap.width, maxDim)
            val targetHeight = minOf(decodedBitmap.height, maxDim)
            val dimensions =
                ConceptMapper.fitSize(
                    ratio,
                    targetWidth,
                    targetHeight
                )
            val width = dimensions.width
            val height = dimensions.height
            val centerX = decodedBitmap.width / 2f
            val centerY = decodedBitmap.height / 2f
            val targetSubjectCenterX = width / 2f
            val targetSubjectCenterY = height / 2f
            // This is the vertical distance between the two points in source pixels. Example: a
            // face ratio of 0.5 at height 800 gives a 400 target, and a 200 source distance then
            // gives scale 2.
            val faceHeightInSource = response.middleBottom!![1] - response.middleTop!![1]
            val targetFaceHeightInTarget =
                template.faceHeightRatio * height
            val scale = targetFaceHeightInTarget / faceHeightInSource
            val matrix = Matrix().apply {
                // specific movement to center
                postTranslate(targetSubjectCenterX - centerX, targetSubjectCenterY - centerY)
                // specific scale
                postScale(
                    scale,
                    scale,
                    targetSubjectCenterX,
                    targetSubjectCenterY
                )
            }

            // The face midpoint gets the same offset as the first translate, so it is expressed in
            // the coordinates that the scale acts on.
            val faceCenterX =
                ((response.middleTop!![0] + response.middleBottom!![0]) / 2f) + (targetSubjectCenterX - centerX)
            val faceCenterY =
                ((response.middleTop!![1] + response.middleBottom!![1]) / 2f) + (targetSubjectCenterY - centerY)

            // The result is used as the point where the face midpoint lands after the scale about
            // the canvas centre; dx then brings that point back onto the centre line.
            val currentMappedCenterX = Interpolator.interpolate(
                faceCenterX,
                targetSubjectCenterX,
                scale,
                targetSubjectCenterX
            )
            val currentMappedCenterY = Interpolator.interpolate(
                faceCenterY,
                targetSubjectCenterY,
                scale,
                targetSubjectCenterY
            )
            // Face center sits half a face below the template's head-to-top offset
            val desiredCenterY =
                targetFaceHeightInTarget / 2 + template.headToTopRatio * height
            // Example: with the 400 target face and headToTopRatio 0.1 at height 800,
            // desiredCenterY is 200 + 80 = 280.
            val dx = targetSubjectCenterX - currentMappedCenterX
            val dy = desiredCenterY - currentMappedCenterY

            // This is applied after the scale, so dx and dy are in output pixels and are not
            // scaled again.
            matrix.postTranslate(dx, dy)
            try {
                val bmResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                Canvas(bmResult).drawBitmap(decodedBitmap, matrix, null)
                decodedBitmap = bmResult
            } catch (e: OutOfMemoryError) {
                // The error is rethrown with the canvas size in the message; nothing is saved or
                // published in that case.
                throw java.lang.OutOfMemoryError("width: $width, height: $height")
            }
        }

        // Saves whichever bitmap is current: the composed canvas or, when the point check failed,
        // the full decoded cutout.
        val finalBitmap =
            viewModel.bitmapHandler.saveTempBitmap(decodedBitmap, compressFormat = Bitmap.CompressFormat.PNG)
        if (finalBitmap == null) {
            viewModel.handleError(GenericError())
        } else {
            // The result is published only after the 150 ms pause, and only when saving returned a
            // value.
            delay(150)
            viewModel.resultState.value = RemovedImageData(finalBitmap)
        }
    }
}
