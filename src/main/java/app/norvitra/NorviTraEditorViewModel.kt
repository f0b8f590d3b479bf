package app.norvitra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import app.base.SubscriptionViewModel
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import network.AppPreferences
import util.BitmapUtils
import util.SnapEditPrefs

/** The passport editor's view model as the app's Koin module builds it. */
class NorviTraEditorViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    private val appContext = context.applicationContext

    /** The backdrops offered: the plain colours shipped with the app. */
    val backdropSelection = MutableStateFlow(
        listOf("white", "light_blue", "light_gray").map {
            val path = "file:///android_asset/passport/backdrops/$it.png"
            ClothItem(path, path)
        }
    )

    /** The clothes offered; none ship with the app, so only "none" shows. */
    val clothSelection = MutableStateFlow<List<ClothItem>>(emptyList())

    /** Where the user has moved, scaled and turned the photo and the cloth. */
    val profileTransform = MutableStateFlow(NorviTraLayerTransformInfo(imageWidth = 0))
    val clothTransform = MutableStateFlow(NorviTraLayerTransformInfo(imageWidth = 0))

    /** Off while a save runs, so one tap saves once. */
    val saveEnabled = MutableStateFlow(true)

    /** The photo framed in the preview (the screen's data). */
    var photoUri: Uri? = null

    /** The states saved so far: leaving with one of them asks nothing. */
    val savedStates = mutableListOf<NorviTraEditorState>()

    fun exists(state: NorviTraEditorState): Boolean = state in savedStates

    /**
     * Saves the photo on the backdrop, with the cloth over it, at the template's size: for
     * subscribers at the template's own dpi and without the watermark, for others at the free dpi
     * with the watermark when the config asks for it.
     */
    suspend fun save(template: PassportTemplate, backdrop: ClothItem?, cloth: ClothItem?): SaveImageResult? {
        saveEnabled.value = false
        try {
            val state = NorviTraEditorState(backdrop, cloth, profileTransform.value, clothTransform.value)
            val result = withContext(Dispatchers.IO) { compose(template, backdrop, cloth) }
            if (result != null) savedStates.add(state)
            return result
        } finally {
            saveEnabled.value = true
        }
    }

    private suspend fun compose(template: PassportTemplate, backdrop: ClothItem?, cloth: ClothItem?): SaveImageResult? {
        val pro = SnapEditPrefs.isSubscriptionValid()
        val width = if (pro) template.exportWidth else template.freeExportWidth
        val height = if (pro) template.exportHeight else template.freeExportHeight
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)
        loadBitmap(backdrop?.path)?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), null) }
        val photo = photoUri?.let { bitmapHandler.loadFromUri(it) as Bitmap? } ?: return null
        BitmapUtils.drawTransformedBitmap(photo, canvas, profileTransform.value)
        loadBitmap(cloth?.path)?.let { BitmapUtils.drawTransformedBitmap(it, canvas, clothTransform.value) }
        val config = AppConfig.norviTraEditorConfig.value as NorviTraEditorConfig
        return bitmapHandler.saveImageToGallery(
            output,
            compressFormat = Bitmap.CompressFormat.JPEG,
            useWatermark = !pro && config.isEnableWatermark(),
        )
    }

    /** A backdrop or cloth image: shipped (android_asset) or at a Uri; none for no path. */
    private suspend fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val asset = path.removePrefix("file:///android_asset/")
        if (asset != path) return appContext.assets.open(asset).use { BitmapFactory.decodeStream(it) }
        return bitmapHandler.loadFromUri(Uri.parse(path)) as Bitmap?
    }
}
