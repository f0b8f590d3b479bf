/*
 * Builds and updates layer items for the template editor. copyLayer returns a changed copy of an
 * image, text or background item. The imageItemOf overloads turn a template concept, a graphic
 * shape or a stock photo into an image item, and newImageItem sizes the shape and photo cases.
 * outlineOf, shadowOf and filterOf read a concept's named effects, falling back to None or to
 * default values. colorOf, uriOf and pathExists handle colour strings, paths and local files, and
 * collectOnStart reruns a block each time the owner reaches STARTED.
 */
package layer

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.EditorEvents
import java.io.File

/** The layer editor's layer helpers: copies of a layer with some values changed, and a concept's effects. */
object LayerItems {

    /** A copy of [item] with each non-null value put in; for an image layer [reload] and [uri] are its auto light, and [reload] also asks to rebuild the view. */
    fun copyLayer(
        item: EditorMenuItem,
        isLocked: Boolean?,
        isShow: Boolean?,
        shadow: LayerShadow?,
        outline: LayerOutline?,
        transform: LayerTransformInfo?,
        filter: List<*>?,
        reload: Boolean?,
        uri: Uri?
    ): EditorMenuItem? {
        // filterIsInstance drops entries that are not LayerAdjust. A null filter keeps the item's
        // adjusts, but a list with no LayerAdjust in it clears them.
        val adjusts = filter?.filterIsInstance<LayerAdjust>()
        // Text items ignore reload and uri; background items ignore reload and filter, and uri
        // replaces their own uri. Any other item type gives null.
        return when (item) {
            is EditorMenuImageItem -> item.copy(
                isAutoLightOn = reload ?: item.isAutoLightOn,
                autoLightUri = uri ?: item.autoLightUri,
                transformInfo = transform ?: item.transformInfo,
                isLocked = isLocked ?: item.isLocked,
                isShow = isShow ?: item.isShow,
                shadow = shadow ?: item.shadow,
                outline = outline ?: item.outline,
                adjusts = adjusts ?: item.adjusts
            )
            is EditorMenuTextItem -> item.copy(
                transformInfo = transform ?: item.transformInfo,
                isLocked = isLocked ?: item.isLocked,
                isShow = isShow ?: item.isShow,
                shadow = shadow ?: item.shadow,
                outline = outline ?: item.outline,
                adjusts = adjusts ?: item.adjusts
            )
            is EditorMenuBackgroundItem -> item.copy(
                uri = uri ?: item.uri,
                transformInfo = transform ?: item.transformInfo,
                isLocked = isLocked ?: item.isLocked,
                isShow = isShow ?: item.isShow,
                shadow = shadow ?: item.shadow,
                outline = outline ?: item.outline
            )
            else -> null
        }
    }

    /**
     * A size of zero or less counts as no outline.
     */
    fun hasNoOutline(outline: LayerOutline): Boolean = outline.size <= 0

    fun outlineOf(concept: Concept): LayerOutline {
        // Only the first effect named outline is used. Missing effects or attributes give
        // LayerOutline.None.
        val attributes = concept.effects?.firstOrNull { it.name == "outline" }?.attributes ?: return LayerOutline.None
        // toInt truncates, so a size of 3.7 becomes 3. A colour string that does not parse falls
        // back to white.
        return LayerOutline("Template", attributes.size?.toInt() ?: 0, attributes.blur ?: 0, colorOf(attributes.color, Color.WHITE))
    }

    fun shadowOf(concept: Concept): LayerShadow {
        val attributes = concept.effects?.firstOrNull { it.name == "shadow" }?.attributes ?: return LayerShadow.None
        // Opacity runs from 0 to 1 and becomes a percentage: 0.5 gives 50, and a missing opacity
        // gives 100.
        return LayerShadow(
            "Template",
            ((attributes.opacity ?: 1f) * 100).toInt(),
            attributes.blur ?: 0,
            colorOf(attributes.color, Color.BLACK),
            attributes.distance ?: 0f,
            attributes.direction ?: 0f
        )
    }

    /** The concept's other effects as adjustments: the effect's name and amount. */
    fun filterOf(concept: Concept): List<LayerAdjust> =
        concept.effects.orEmpty().filter { it.name != "outline" && it.name != "shadow" && it.name != null }
            .map { LayerAdjust(it.name!!, it.attributes?.amount ?: 0f) }

    /** An image concept as an image layer, from the original file when it is on this device, else from its path. */
    fun imageItemOf(concept: Concept, ratio: AspectRatio, layerId: Int): EditorMenuImageItem? {
        val image = concept.image ?: return null
        // An empty originPath counts as absent.
        val origin = image.originPath?.takeIf { it.isNotEmpty() }
        // The order is an origin file that exists, then the image path, then the origin even if it
        // is missing, otherwise null. For example, an origin of /x.jpg that is not on the device,
        // with a null path, still gives /x.jpg.
        val source = origin?.takeIf { pathExists(it) } ?: image.path ?: origin ?: return null
        val position = concept.position
        return EditorMenuImageItem(
            uri = uriOf(source),
            title = concept.label.orEmpty(),
            layerId = layerId,
            transformInfo = LayerTransformInfo(
                position.rotation360,
                position.sclX,
                position.sclY,
                position.center.x,
                position.center.y,
                image.width.toInt(),
                ratio.width,
                image.height.toInt()
            ),
            isLocked = concept.isLocked == true,
            isShow = concept.isHidden != true,
            shadow = shadowOf(concept),
            outline = outlineOf(concept),
            isReplaceable = concept.isReplaceable == true,
            isGraphic = concept.isGraphic == true,
            color = concept.color,
            isAutoLightOn = concept.isAutoLightOn == true,
            adjusts = filterOf(concept)
        )
    }

    /** At the canvas centre, half the canvas wide. */
    fun imageItemOf(shape: ImageGraphicShape, ratio: AspectRatio, layerId: Int): EditorMenuImageItem =
        newImageItem(shape.getResizePath(ratio.width, ratio.height), shape.name.orEmpty(), shape.width, shape.height, ratio, layerId)
            .copy(isGraphic = true)

    fun imageItemOf(photo: StockPhotoItem, ratio: AspectRatio, layerId: Int): EditorMenuImageItem? {
        // A photo without a url gives null. The title is altDescription, else description, else
        // empty.
        val url = photo.url ?: return null
        return newImageItem(url, photo.altDescription ?: photo.description.orEmpty(), photo.width, photo.height, ratio, layerId)
    }

    private fun newImageItem(path: String, title: String, width: Int, height: Int, ratio: AspectRatio, layerId: Int): EditorMenuImageItem {
        // For example, a ratio width of 1080 gives a layer 540 wide. A 400 by 300 image then gets
        // 540*300/400 = 405 high, and a width of 0 gives a square 540 by 540.
        val layerWidth = ratio.width / 2
        val layerHeight = if (width > 0) layerWidth * height / width else layerWidth
        return EditorMenuImageItem(
            uri = uriOf(path),
            title = title,
            layerId = layerId,
            transformInfo = LayerTransformInfo(imageWidth = layerWidth, aspectWidth = ratio.width, imageHeight = layerHeight)
        )
    }

    /**
     * A leading slash is taken as a local file path; any other string is parsed as a URI as it
     * stands.
     */
    fun uriOf(path: String): Uri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)

    fun pathExists(path: String): Boolean {
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            // Only a missing scheme or the file scheme is checked on disk, with the whole string
            // used when the URI has no path. Every other scheme counts as existing without a
            // check.
            null, "file" -> File(uri.path ?: path).exists()
            else -> true
        }
    }

    /**
     * Color.parseColor throws on an unknown string; runCatching turns that into the fallback.
     */
    private fun colorOf(value: String?, fallback: Int): Int =
        value?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: fallback

    fun openEvent(events: EditorEvents) = events.event("SNAP_BG_TEMPLATE_EDITOR_LAUNCH")

    fun collectOnStart(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
        // repeatOnLifecycle starts the block each time the owner reaches STARTED and cancels it
        // when the owner stops. The outer launch lasts until the lifecycle scope is cancelled.
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }
}
