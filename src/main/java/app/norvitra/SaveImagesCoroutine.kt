/*
 * Renders a passport photo and saves it. It starts from a white canvas at the template's export
 * size, stretches the backdrop over it, then draws the user's photo and the cloth with their
 * transforms. The result is saved as JPEG through the view model's bitmap handler. invoke keeps
 * saveEnabled false for the whole run and sets it back to true even when saving throws or is
 * cancelled.
 */
package app.norvitra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri

import kotlinx.coroutines.CoroutineScope

import app.imagesave.AppConfig

import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
import ixvelio.app.remove.norvitra.data.PassportTemplate

import util.BitmapUtils
import util.SnapEditPrefs

class SaveImagesCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val template: PassportTemplate,
    private val uri: Uri?,
    private val state: NorviTraEditorState,
    private val watermark: Boolean = false,
) : suspend (CoroutineScope) -> List<SaveImageResult> {
    /**
     * Draws the photo on the state's backdrop with its cloth, at the template's size (free users at the
     * free dpi), and saves it to the gallery. Only a [watermark] save is watermarked, where the
     * settings allow. No photo gives no result.
     */
    override suspend fun invoke(p1: CoroutineScope): List<SaveImageResult> {
        viewModel.saveEnabled.value = false
        try {
            return save()
        } finally {
            viewModel.saveEnabled.value = true
        }
    }

    private suspend fun save(): List<SaveImageResult> {
        val pro = SnapEditPrefs.isSubscriptionValid()
        // Width and height come from the same subscription check, so the pair is always both pro
        // sizes or both free sizes, read at save time.
        val width = if (pro) template.exportWidth else template.freeExportWidth
        val height = if (pro) template.exportHeight else template.freeExportHeight
        // The photo is loaded before the output is allocated. A null uri or a failed load returns
        // an empty list without creating a canvas or writing to the gallery.
        val photo = uri?.let { viewModel.bitmapHandler.loadFromUri(it) as Bitmap? } ?: return emptyList()
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // White goes down first, so any area the backdrop leaves uncovered (no backdrop, or a
        // failed load) comes out white in the JPEG.
        canvas.drawColor(Color.WHITE)
        // A null source rect draws the whole backdrop, scaled to the full output regardless of its
        // aspect ratio.
        viewModel.loadBitmap(state.background?.path)?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        BitmapUtils.drawTransformedBitmap(photo, canvas, state.profileTransformInfo)
        // Draw order sets the layering: the cloth comes after the photo so it sits on top.
        viewModel.loadBitmap(state.clothItem?.path)?.let { BitmapUtils.drawTransformedBitmap(it, canvas, state.clothTransformInfo) }
        viewModel.refreshWatermark()
        val config = AppConfig.norviTraEditorConfig.value as NorviTraEditorConfig
        // A watermark needs all three: the caller's flag, the view model's watermarkEnabled as
        // refreshed just above, and the config's switch. A plain save never gets one.
        val result = viewModel.bitmapHandler.saveImageToGallery(
            output,
            compressFormat = Bitmap.CompressFormat.JPEG,
            useWatermark = watermark && viewModel.watermarkEnabled.value && config.isEnableWatermark(),
        )
        // A null save result gives an empty list, the same as having no photo.
        return listOfNotNull(result)
    }
}
