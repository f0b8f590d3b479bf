package layer2

import android.graphics.Bitmap
import galrelor.CachedOutlineMask
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Makes a layer's outline and shadow bitmaps off the main thread, and shows a layer's image with its adjustments. */
object LayerProcessor {
    @Suppress("UNCHECKED_CAST")
    suspend fun createOutline(
        bitmap: Bitmap?,
        addOutlineCache: (CachedOutlineMask) -> Unit,
        outline: LayerOutline,
        cached: CachedOutlineMask?
    ): Bitmap? = withContext(
        Dispatchers.Default,
        LayerOutlineCoroutine(bitmap, null, addOutlineCache, outline, cached) as suspend CoroutineScope.() -> Bitmap?
    )

    @Suppress("UNCHECKED_CAST")
    suspend fun createShadow(bitmap: Bitmap?, shadow: LayerShadow): Bitmap? = withContext(
        Dispatchers.Default,
        LayerShadowCoroutine(bitmap, null, shadow) as suspend CoroutineScope.() -> Bitmap?
    )

    /** Shows bitmap with the adjustments on owner; target is the bitmap it showed before. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyFilters(bitmap: Bitmap, filters: List<LayerAdjust>, owner: LayerImageView, target: Bitmap?) =
        coroutineScope(LayerPreviewCoroutine(bitmap, filters, owner, target, null) as suspend CoroutineScope.() -> Any?)
}
