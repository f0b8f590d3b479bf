package app.norvitra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.data.SaveImageResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences

class NorviTraEditorViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    private val appContext = context.applicationContext

    /** The plain colours shipped with the app. */
    val backdropSelection = MutableStateFlow(
        listOf("white", "light_blue", "light_gray").map {
            val path = "file:///android_asset/passport/backdrops/$it.png"
            ClothItem(path, path)
        }
    )

    /** None ship with the app, so only "none" shows. */
    val clothSelection = MutableStateFlow<List<ClothItem>>(emptyList())

    val profileTransform = MutableStateFlow(NorviTraLayerTransformInfo(imageWidth = 0))
    val clothTransform = MutableStateFlow(NorviTraLayerTransformInfo(imageWidth = 0))

    /** Off while a save runs, so one tap saves once. */
    val saveEnabled = MutableStateFlow(true)

    var photoUri: Uri? = null

    /** Leaving with one of these asks nothing. */
    val savedStates = mutableListOf<NorviTraEditorState>()

    fun exists(state: NorviTraEditorState): Boolean = state in savedStates

    /** Shipped (android_asset) or at a Uri. */
    suspend fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val asset = path.removePrefix("file:///android_asset/")
        if (asset != path) return appContext.assets.open(asset).use { BitmapFactory.decodeStream(it) }
        return bitmapHandler.loadFromUri(Uri.parse(path)) as Bitmap?
    }

    /** A free user's watermarked save (EditorObserver index 4). */
    val saveOptionDemo = MutableSharedFlow<List<SaveImageResult>>(extraBufferCapacity = 1)

    /** EditorObserver indices 3 and 2. */
    val backdropBitmap = MutableStateFlow<Bitmap?>(null)
    val clothBitmap = MutableStateFlow<Bitmap?>(null)

    /** Cancelled by the next pick so a slower earlier one can't land after it. */
    var backdropJob: Job? = null
    var clothJob: Job? = null

    val billingRepository: SubscriptionRepository
        get() = subscriptionRepository
}
