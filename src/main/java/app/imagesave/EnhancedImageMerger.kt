/*
 * Refines an object-removal result with a remote enhancement and composites it back onto the
 * original image. A widened mask cuts the region from the removal result, and that cutout is saved
 * and sent as an EnhanceRequest. The first returned image is scaled to the original's width,
 * clipped by the mask and layered with the original minus the mask. Whenever a step yields null or
 * the request fails, removeResult comes back unchanged.
 */
package app.imagesave

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import util.BitmapUtils
import app.onboarding.UiHelpers
import app.removeobject.OutlineExpander
import ixvelio.app.remove.network.model.CustomResult

class EnhancedImageMerger(
    private val mask: Bitmap?,
    private val removeResult: Bitmap?,
    private val service: EnhanceService,
    private val originalBitmap: Bitmap?
) {
    suspend fun enhance(): Bitmap? {
        if (mask == null) return removeResult
        // Here removeResult is null, so null is returned.
        if (removeResult == null) return removeResult

        // The outline width comes from config and is 20 when unset, so the mask also takes in
        // pixels around the object's edge.
        val expandSize = AppConfig.getConfig().enhanceOutlineSize ?: 20
        val expandedMask = OutlineExpander.expandMask(mask, expandSize)
        val clippedCutout = BitmapUtils.intersectMask(removeResult, expandedMask, null) ?: return removeResult

        val saved = ImageUtils.saveTempBitmapWithDefaults(
            service.context, // Use the service's context
            clippedCutout
        ) ?: return removeResult

        // Any result other than Success falls back to the unenhanced image.
        val response = UiHelpers.runOnIoDispatcher(EnhanceRequest(service, saved))

        if (response !is CustomResult.Success) {
            return removeResult
        }

        val data = response.data
        // Only the first output image is used, and an empty or null list gives the fallback.
        val outputBase64 = data.outputImages?.let { it.firstOrNull() }

        return if (outputBase64 != null) {
            val enhancedAiResult = UiHelpers.decodeBase64Bitmap(outputBase64)
            
            var finalBitmap: Bitmap? = null
            
            if (originalBitmap != null) {
                val mainWidth = originalBitmap.width
                // Height follows the mask's own aspect ratio: a 200x100 mask with a 1000-wide
                // original becomes 1000x500.
                val ratioMask = mask.height.toFloat() / mask.width.toFloat()
                val scaledMask = Bitmap.createScaledBitmap(
                    mask, 
                    mainWidth, 
                    (mainWidth * ratioMask).toInt(), 
                    true
                )
                
                val ratioEnhanced = enhancedAiResult.height.toFloat() / enhancedAiResult.width.toFloat()
                val scaledEnhanced = Bitmap.createScaledBitmap(
                    enhancedAiResult,
                    mainWidth,
                    (mainWidth * ratioEnhanced).toInt(),
                    true
                )
                
                val finalEnhancedCutout = BitmapUtils.intersectMask(scaledEnhanced, scaledMask, null)

                if (finalEnhancedCutout != null) {
                    val backgroundLayer = BitmapUtils.subtractMask(originalBitmap, scaledMask)
                    
                    if (backgroundLayer != null) {
                        val layers = listOf(finalEnhancedCutout, backgroundLayer)
                        
                        val firstLayer = layers.firstOrNull()
                        if (firstLayer != null) {
                            // Canvas needs a mutable bitmap, so the first layer is copied as
                            // mutable, and the background layer is then drawn last, over the
                            // cutout.
                            finalBitmap = firstLayer.copy(firstLayer.config, true)
                            
                            // Draw every layer onto a mutable copy of the first one
                            val canvas = Canvas(finalBitmap)
                            val paint = Paint().apply { isAntiAlias = true }
                            layers.forEach { layer ->
                                canvas.drawBitmap(layer, 0f, 0f, paint)
                            }
                        }
                    }
                }
            }
            
            // finalBitmap stays null when there is no original or when a mask step returns null.
            finalBitmap ?: removeResult
        } else {
            removeResult
        }
    }
}
