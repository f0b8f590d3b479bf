/*
 * Saves the edited photo with the chosen sky as a coroutine body. It reads the current sky-wizard
 * state and marks it as loading. On the IO dispatcher it loads the selected sky, draws it masked
 * over a mutable copy of the photo, lays the tint over the mask's opaque area, and saves the
 * result to the gallery. Back in the caller's context it records tool usage when the save returned
 * a value, then writes the outcome into the state. A missing photo, mask or selected sky ends the
 * call before any state change.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import app.imagesave.ImageUtils
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import core.AppContext
import error.BackgroundSelection
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Saves the photo with the chosen sky over the mask's sky and the foreground tinted to match. */
class SkyWizardSaveCoroutine(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast assumes uiState13 always holds a SkyWizardUiModel.
        val state = viewModel.uiState13.value as SkyWizardUiModel
        // Each of these three early returns happens before the loading state is set, so the screen
        // shows no progress and no error.
        val photo = state.editBitmap ?: return
        val mask = state.maskBitmap ?: return
        val skyUrl = state.selectedItemId ?: return
        // Mask 16127 replaces only progressLoading.
        viewModel.updateUi { SkyWizardUiModel.copy(it, null, null, null, 0, null, 0f, 0f, null, BackgroundSelection(R.string.popup_loading_save_image), null, false, false, null, null, 16127) }
        // saved is whatever saveImageToGallery returns, and the steps below treat a non-null value
        // as success.
        val saved = withContext(Dispatchers.IO) {
            // Not from the memory cache: composeMaskedBitmap recycles the sky it is given.
            val request = ImageRequest.Builder(AppContext.get()).data(skyUrl).allowHardware(false).memoryCachePolicy(CachePolicy.DISABLED).build()
            // A failed request, or a drawable that is not a BitmapDrawable, leaves sky null. The
            // photo is then saved without a new sky but still gets the tint.
            val sky = ((Coil.imageLoader(AppContext.get()).execute(request) as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
            // A mutable ARGB_8888 copy is needed because Canvas draws into it; the state's own
            // editBitmap is not drawn on.
            val result = photo.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(result)
            if (sky != null) {
                // composeMaskedBitmap gets the result's size, so its output lines up with the
                // photo when drawn at 0,0.
                canvas.drawBitmap(SkyWizardViewModel.composeMaskedBitmap(viewModel, sky, mask, state.skyAlpha, result.width, result.height), 0f, 0f, null)
            }
            state.averageColor?.let { color -> canvas.drawBitmap(tint(mask, color, state.averageColorAlpha, result.width, result.height), 0f, 0f, null) }
            ImageUtils.saveImageToGallery(result)
        }
        // Usage is recorded only when the gallery save gave a result.
        if (saved != null) {
            viewModel.recordToolUsage("sky_wizard")
        }
        // Mask 12543 replaces progressLoading, saveImageResult, shouldShowSaveImagePopup and hasError.
        viewModel.updateUi { SkyWizardUiModel.copy(it, null, null, null, 0, null, 0f, 0f, null, null, saved, saved != null, saved == null, null, null, 12543) }
    }

    /** The average colour at alpha (0 to 100) over the opaque mask. */
    private fun tint(mask: Bitmap, color: Int, alpha: Float, width: Int, height: Int): Bitmap {
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // alpha runs from 0 to 100. For example, 40 gives 40/100*255 = 102. coerceIn clamps values
        // outside that range, so 120 gives 306, which becomes 255.
        canvas.drawColor(Color.argb((alpha / 100f * 255).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color)))
        // DST_IN keeps the colour only where the mask has alpha, scaled by that alpha, so
        // transparent mask pixels stay clear.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        // The mask is stretched to the output size so it covers the same pixels as the photo.
        canvas.drawBitmap(mask, null, android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        return out
    }
}
