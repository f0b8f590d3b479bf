/*
 * Runs background removal for a picked photo and builds the cutout files from the result. The
 * photo is compressed to a JPEG whose size depends on the subscription, uploaded, and answered
 * with a Base64 cutout and a box. A black-and-white mask is made from the cutout's alpha, both
 * images are cropped to the box, and the files are saved under one timestamp. The result, or
 * UnknownError, goes to the screen through a channel with no buffer.
 */
package removal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.SubscriptionViewModel
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import error.ResourceError
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import multipart.FileParts
import network.AppPreferences
import org.koin.core.context.GlobalContext
import util.SnapEditPrefs

/** Sends the picked photo to the server's background removal; the result, or UnknownError, goes out through uiEvent. */
class DetectAndRemoveBackgroundViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val api: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, api) {

    /** For ViewModelProvider's default factory. */
    constructor() : this(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get())

    /**
     * A default Channel has no buffer, so send waits for the screen, and receiveAsFlow gives each
     * event to only one collector.
     */
    private val events = Channel<Any>()
    val uiEvent = events.receiveAsFlow()

    override fun removeBackground(uri: Uri) {
        // The IO dispatcher carries the file compression, the upload and the pixel-by-pixel mask
        // work.
        viewModelScope.launch(Dispatchers.IO) {
            // An event waits for the screen to take it, where the error channel's sendError drops it while no one collects.
            val data = try { detect(uri) } catch (e: Exception) { null }
            // A null from an early return and a thrown exception both end as UnknownError, so the
            // screen cannot tell which step failed.
            events.send(data ?: UnknownError)
        }
    }

    private suspend fun detect(uri: Uri): RemovedImageData? {
        val config = AppConfig.removeBgConfig()
        val stamp = System.currentTimeMillis()
        val origin = File(bitmapHandler.getImageDirectory(), "rmbg_origin_$stamp.jpg")
        // The subscription is checked when each call is made, and premium users upload at
        // config.premiumDimension instead of freeDimension.
        val size = if (SnapEditPrefs.isSubscriptionValid()) config.premiumDimension else config.freeDimension
        // If compression fails, the method stops before anything is uploaded.
        if (!bitmapHandler.compressUriToJpeg(uri, size, origin)) return null
        val response = api.removeBackground(FileParts.filePart(origin, "input_image"))
        // A missing outputImage returns null. Bad Base64 throws IllegalArgumentException, which
        // the caller's catch turns into UnknownError.
        val bytes = android.util.Base64.decode(response.outputImage ?: return null, android.util.Base64.DEFAULT)
        val cutOut = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val box = response.box
        // The box needs four values (left, top, right, bottom), and a response without a label
        // counts as a failure too.
        if (response.obj == null || box == null || box.size < 4) return null
        val mask = Bitmap.createBitmap(cutOut.width, cutOut.height, Bitmap.Config.ARGB_8888)
        // The mask uses one getPixel and one setPixel for each pixel, so a 1000x1000 cutout means
        // a million calls. Any alpha above zero, even on half-transparent edges, becomes white.
        for (y in 0 until cutOut.height) for (x in 0 until cutOut.width) {
            mask.setPixel(x, y, if (Color.alpha(cutOut.getPixel(x, y)) > 0) Color.WHITE else Color.BLACK)
        }
        // The box's right and bottom are counted inside, hence the +1. For example, [10, 20, 109,
        // 219] gives Rect(10, 20, 110, 220), 100 wide and 200 high.
        val objectBox = Rect(box[0], box[1], box[2] + 1, box[3] + 1)
        // All five files share one stamp, so the outputs of one run belong together.
        fun save(bitmap: Bitmap, name: String) = Uri.fromFile(bitmapHandler.saveAsPng(bitmap, "rmbg_${name}_$stamp.png"))
        // createBitmap throws if the box reaches past the cutout's edges, and the caller's catch
        // reports that as UnknownError.
        fun crop(bitmap: Bitmap) = Bitmap.createBitmap(bitmap, objectBox.left, objectBox.top, objectBox.width(), objectBox.height())
        // originBox spans the whole cutout, and objectBox is the cropped area inside it.
        return RemovedImageData(
            originUri = Uri.fromFile(origin),
            maskUri = save(mask, "mask"),
            rmbgUri = save(cutOut, "cutout"),
            objecturi = save(crop(cutOut), "object"),
            objectMaskUri = save(crop(mask), "object_mask"),
            label = response.obj,
            originBox = Rect(0, 0, cutOut.width, cutOut.height),
            objectBox = objectBox,
        )
    }
}

/**
 * The error sent to the screen when removal gives no data, with the unknown-error title and body.
 */
object UnknownError : ResourceError(R.string.popup_error_unknown_title, R.string.popup_error_unknown_body, null)
