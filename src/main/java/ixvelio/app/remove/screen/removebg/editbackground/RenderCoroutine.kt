/*
 * Selection, opacity and blur are read before the drawing moves to the IO dispatcher; the two
 * transforms are read inside it. The background is drawn first, then the cut-out on top with its
 * own transform. A failed save sends an API error whose action is RetrySaveJob. A successful save
 * is counted as "remove_background" usage and then sets the result and raises the save popup.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import coil.size.Size
import editor.BlurTransformation
import ixvelio.app.remove.IxveLioApplication
import error.ErrorInfo
import error.ErrorKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import transform.TransformInfo

/**
 * Saves the edit at the cut-out's size (colour or blurred, cover-scaled photo under the cut-out, each
 * transformed as on screen) into the gallery, counting against the tool's daily limit.
 */
class RenderCoroutine(
    private val viewModel: EditBackgroundViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = editBackgroundState(viewModel)
        // Without a cut-out there is nothing to save, and the method returns silently.
        val cutOut = state.value.editBitmap ?: return
        val selected = state.value.selectedItemId
        val opacity = state.value.opacity
        val blur = state.value.blur
        val result = withContext(Dispatchers.IO) {
            val output = Bitmap.createBitmap(cutOut.width, cutOut.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            if (selected?.first is ColorType) {
                // selected.second must be a colour string; toColorInt throws
                // IllegalArgumentException on a malformed one.
                val colour = (selected.second as String).toColorInt()
                // Opacity is a percentage of the colour's own alpha; "#FFFFFF" at opacity 40 gets
                // alpha 102.
                canvas.drawColor(ColorUtils.setAlphaComponent(colour, (Color.alpha(colour) * opacity / 100f).toInt()))
            } else if (selected?.first is EditBackgroundItem) {
                val context = IxveLioApplication.instance
                val photo = context.contentResolver.openInputStream(Uri.parse(selected.second as String))!!.use(BitmapFactory::decodeStream)
                // Blur is scaled by a quarter, so 60 gives a radius of 15.
                val blurred = BlurTransformation(context, blur / 100 * 25).transform(photo, Size.ORIGINAL)
                // The larger of the two ratios makes the photo cover the whole cut-out. For a
                // 1000×800 cut-out and a 500×500 photo the scale is max(2, 1.6) = 2, giving
                // 1000×1000 with left 0 and top −100.
                val scale = maxOf(cutOut.width.toFloat() / blurred.width, cutOut.height.toFloat() / blurred.height)
                val left = (cutOut.width - blurred.width * scale) / 2
                val top = (cutOut.height - blurred.height * scale) / 2
                canvas.save()
                canvas.concat(transform(state.value.backgroundInfo, blurred.width * scale, cutOut))
                canvas.drawBitmap(blurred, null, RectF(left, top, left + blurred.width * scale, top + blurred.height * scale), null)
                canvas.restore()
            }
            // This runs after restore, so the cut-out's transform is independent of the
            // background's.
            canvas.concat(transform(state.value.objectInfo, cutOut.width.toFloat(), cutOut))
            canvas.drawBitmap(cutOut, 0f, 0f, null)
            viewModel.bitmapHandler.saveImageToGallery(output)
        }
        // saveImageToGallery gives null when the save fails.
        if (result == null) {
            viewModel.sendError(ErrorInfo(ErrorKind.API, null, RetrySaveJob))
            return
        }
        // Usage is counted only after a successful save.
        viewModel.recordToolUsage("remove_background")
        // Mask 3711 replaces only saveImageResult and shouldShowSaveImagePopup.
        state.update { EditBackgroundState.copy(it, null, null, 0, null, 0f, 0f, null, result, true, null, null, null, 3711) }
    }

    /** Scaled and turned about the picture's centre, then moved; the move is relative to the view's width. */
    private fun transform(info: TransformInfo?, drawnWidth: Float, cutOut: Bitmap) = Matrix().apply {
        if (info == null) return@apply
        // Offsets were measured at referenceWidth, so they are rescaled to the drawn width. For
        // example, 400 on screen against 1000 drawn multiplies moves by 2.5; a non-positive
        // referenceWidth leaves them unchanged.
        val ratio = if (info.referenceWidth > 0) drawnWidth / info.referenceWidth else 1f
        // Both the scale and the rotation are about the cut-out's centre. The translation comes
        // last so it is neither scaled nor rotated.
        postScale(info.scale, info.scale, cutOut.width / 2f, cutOut.height / 2f)
        postRotate(info.rotation, cutOut.width / 2f, cutOut.height / 2f)
        postTranslate(info.translationX * ratio, info.translationY * ratio)
    }
}
