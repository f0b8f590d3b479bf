/*
 * Bitmap file, gallery and URI helpers built on one app-private images directory, which
 * getImageDirectory creates on demand and which the temp, thumbnail and composite paths all write
 * into. The URI helpers read bounds and EXIF rotation through separate content-resolver streams
 * before decoding pixels, then downscale, rotate, flatten alpha onto white and compress to a
 * destination file. saveImageToGallery goes through MediaStore with a pending flag on Android Q
 * and later, and writes a file under external storage plus a MediaStore row on older releases.
 * Several helpers recycle bitmaps they receive or create, so callers must not reuse an input after
 * passing it to transformBitmap.
 */
package app.imagesave

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.karumi.dexter.R
import files.rmSafe
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import media.decodeUri
import util.SnapEditPrefs
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveImageResult
import timber.log.Timber
import transform.TransformInfo
import app.util.getFileUri
import app.util.orFalse

object ImageUtils {

    /**
     * Writes the bitmap at quality 90 and returns the same path on success, or null when opening
     * or writing the stream throws IOException. For PNG the quality value has no effect because
     * that format is lossless.
     */
    fun saveBitmapPath(
        bitmap: Bitmap,
        filePath: String,
        compressFormat: Bitmap.CompressFormat
    ): String? {
        return try {
            FileOutputStream(filePath).use { out ->
                bitmap.compress(compressFormat, 90, out)
            }
            filePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same write as saveBitmapPath, but it wraps the raw path with Uri.parse, which gives a URI
     * with no file scheme, not one built by Uri.fromFile.
     */
    fun saveBitmap(
        bitmap: Bitmap,
        filePath: String,
        compressFormat: Bitmap.CompressFormat
    ): Uri? {
        return try {
            FileOutputStream(filePath).use { out ->
                bitmap.compress(compressFormat, 90, out)
            }
            Uri.parse(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun saveTempBitmapPath(
        bitmap: Bitmap,
        fileNameSuffix: String = "",
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): String? {
        // Only PNG gets the .png extension; every other format, WEBP included, gets .jpg.
        val ext = if (compressFormat == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
        // The name is temp_<millis>_<suffix><ext> inside the images directory, so an empty suffix
        // still leaves the trailing underscore.
        val fileName = "${getImageDirectory()}temp_${System.currentTimeMillis()}_$fileNameSuffix$ext"
        return saveBitmapPath(bitmap, fileName, compressFormat)
    }

    fun saveTempBitmap(
        bitmap: Bitmap,
        fileNameSuffix: String = "",
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Uri? {
        val ext = if (compressFormat == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
        val path = "${getImageDirectory()}temp_${System.currentTimeMillis()}_$fileNameSuffix$ext"
        return saveBitmap(bitmap, path, compressFormat)
    }


    /**
     * Scales the source to fill a width by height canvas and centers it, then applies the optional
     * user scale, rotation and offset about the canvas center. The source is recycled, so only the
     * returned bitmap stays valid.
     */
    @JvmStatic
    fun transformBitmap(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        transformInfo: TransformInfo?
    ): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val cropWidth = width
        val cropHeight = height
        val scaleX = cropWidth / bitmapWidth.toFloat()
        val scaleY = cropHeight / bitmapHeight.toFloat()
        // Taking the larger factor makes the image cover the canvas: 200x100 into 100x100 gives
        // scaleX 0.5 and scaleY 1, so the scale is 1 and transX is (100 - 200) / 2 = -50, which
        // crops 50 px from each side.
        val scale = max(scaleX, scaleY)
        val transX = (cropWidth - bitmapWidth * scale) / 2
        val transY = (cropHeight - bitmapHeight * scale) / 2
        val transMatrix = Matrix()
        transMatrix.postScale(scale, scale)
        transMatrix.postTranslate(transX, transY)
        transformInfo?.let { ti ->
            val pivotX = cropWidth / 2f
            val pivotY = cropHeight / 2f
            transMatrix.postScale(ti.scale, ti.scale, pivotX, pivotY)
            transMatrix.postRotate(ti.rotation, pivotX, pivotY)
            // Translation in the transform is relative to referenceWidth, so it is rescaled to the
            // pixel width the source has on this canvas.
            val bitmapDimension = scale * bitmap.width / ti.referenceWidth
            transMatrix.postTranslate(ti.translationX * bitmapDimension, ti.translationY * bitmapDimension)
        }
        val bitmapOutput = Bitmap.createBitmap(cropWidth, cropHeight, bitmap.config)
        val canvas = Canvas(bitmapOutput)
        canvas.drawBitmap(bitmap, transMatrix, null)
        // The caller's bitmap is freed here; reading it after this call fails.
        bitmap.recycle()
        return bitmapOutput
    }

    /**
     * Transparent pixels end up white. The source is neither changed nor recycled, and the result
     * is always ARGB_8888.
     */
    fun flattenOnWhite(bitmap: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        out.eraseColor(Color.WHITE)
        Canvas(out).drawBitmap(bitmap, 0f, 0f, null)
        return out
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input before any file is touched.
     * An existing file with the same name is overwritten.
     */
    fun writeBase64ToFile(content: String, fileName: String): File {
        val decoded = Base64.decode(content, Base64.DEFAULT)
        FileOutputStream("${getImageDirectory()}$fileName").use { stream ->
            stream.write(decoded)
        }
        return File("${getImageDirectory()}$fileName")
    }

    fun saveAsPng(bitmap: Bitmap, fileName: String): File {
        val filePath = "${getImageDirectory()}$fileName"

        return try {
            // Opening the stream inside try means a directory or permission failure reaches the
            // IOException branch.
            FileOutputStream(filePath).use { outputStream ->
                // Compress the bitmap to PNG format with 90% quality
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
            }

            File(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            File(filePath)
        }
    }

    /**
     * listFiles returns null when the directory cannot be read, and the safe calls then make this
     * a no-op.
     */
    fun deleteFilterThumbnails() {
        val directory = File(getImageDirectory())
        directory.listFiles()?.filter {
            it.name.startsWith("temp_editor_filter_thumb_")
        }?.forEach { it.rmSafe() }
    }

    /**
     * The returned path ends with a slash, so callers append file names directly. mkdir creates
     * only the last level, which works because filesDir itself already exists.
     */
    fun getImageDirectory(): String {
        val directory = "${IxveLioApplication.instance.filesDir.absolutePath}/images/"
        val dir = File(directory)
        if (!dir.exists()) {
            dir.mkdir()
        }
        return directory
    }


    @JvmStatic
    fun loadTempBitmap(): Bitmap {
        // The temp file has a fixed name, so each write replaces the previous temp image.
        // decodeBitmapFile throws when it is missing or undecodable.
        val tempPath: String = getTempImagePath()
        return decodeBitmapFile(tempPath)
    }

    @JvmStatic
    fun getTempImagePath(): String {
        return getImageDirectory() + "snap_edit_temp.jpg"
    }

    fun getTempImageFile(): File {
        return File(getTempImagePath())
    }
    @JvmStatic
    fun getLargeTempImagePath(): String {
        return getImageDirectory() + "snap_edit_temp_large.jpg"
    }
    /**
     * Saves to the public gallery, optionally with a watermark, and returns the gallery URI
     * together with a URI for an unwatermarked copy. When no watermark is drawn, both fields hold
     * the gallery URI.
     */
    @JvmOverloads
    fun saveImageToGallery(
        bitmap: Bitmap,
        folderName: String = IxveLioApplication.instance.getString(R.string.app_name),
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        reduceQuality: Boolean = true,
        useWatermark: Boolean = AppConfig.getConfig().enableWaterMark.orFalse() && AppConfig.canShowWatermark() && SnapEditPrefs.isWatermarkEnabled() && !SnapEditPrefs.getBooleanPref(
            IxveLioApplication.instance,
            "disable_watermark_by_watch_ads",
            false
        )
    ): SaveImageResult? {
        // Quality applies only to lossy formats; PNG output ignores it.
        val quality = if (reduceQuality) {
            90
        } else {
            100
        }
        var outputBitmap = bitmap
        // The unwatermarked copy goes to one fixed file at quality 90, so each watermarked save
        // overwrites the previous copy.
        val nonWatermarkUri = if (useWatermark) {
            saveBitmapPath(
                bitmap,
                getImageDirectory() + "snap_edit_temp_non_water_mark.jpg",
                compressFormat
            )?.let { Uri.fromFile(File(it)) }
        } else {
            null
        }
        if (useWatermark) {
            // The watermark is drawn on a mutable copy so the caller's bitmap stays untouched.
            val watermarked = bitmap.copy(bitmap.config, true)
            val canvas = Canvas(watermarked)
            (ContextCompat.getDrawable(
                IxveLioApplication.instance,
                ixvelio.app.remove.R.drawable.ic_ixvelio_watermark
            ) as Drawable).apply {
                // Despite its name this value is the icon's drawn height, 2% of the longer side: a
                // 4000x3000 image gives 80 px, and the width keeps the drawable's aspect ratio.
                val iconWidth = (bitmap.width.coerceAtLeast(bitmap.height) * 0.02).roundToInt()
                val w = this.intrinsicWidth * iconWidth / this.intrinsicHeight
                // An alpha of 127 draws the icon at about half opacity.
                this.alpha = 127
                // This puts the icon a margin of one icon-height in from the right and bottom
                // edges, with its bottom one icon-height above the bottom edge.
                canvas.translate(
                    (canvas.width - iconWidth - w).toFloat(), (canvas.height - iconWidth * 2).toFloat()
                )
                this.setBounds(0, 0, w, iconWidth)
                this.draw(canvas)
            }
            outputBitmap = watermarked
        }
        var result: SaveImageResult? = null
        // From Q onward, scoped storage requires writing through MediaStore with RELATIVE_PATH,
        // not direct file paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = buildImageContentValues(compressFormat)
            contentValues.apply {
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/$folderName")
                // A pending item stays hidden from other apps until the update below clears the
                // flag after the bytes are written.
                put(MediaStore.Images.ImageColumns.IS_PENDING, true)
            }

            val imageUri = IxveLioApplication.instance.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                val stream: OutputStream? = IxveLioApplication.instance.contentResolver.openOutputStream(imageUri)
                if (stream != null) {
                    try {
                        stream.use { outputBitmap.compress(compressFormat, quality, it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Deleting the inserted row keeps a partial image from being left in the
                        // gallery.
                        IxveLioApplication.instance.contentResolver.delete(imageUri, null, null)
                        // Only the watermarked copy is owned here, so the caller's bitmap is never
                        // recycled.
                        if (useWatermark) {
                            outputBitmap.recycle()
                        }
                        return null
                    }
                }

                // Reusing the same ContentValues also rewrites the dates and MIME type along with
                // the cleared pending flag.
                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
                IxveLioApplication.instance.contentResolver.update(imageUri, contentValues, null, null)
                if (useWatermark) {
                    outputBitmap.recycle()
                }
                // With no watermark, nonWatermarkUri is null, so both fields fall back to the
                // gallery URI.
                result = SaveImageResult(imageUri, nonWatermarkUri ?: imageUri)
            } else {
                if (useWatermark) {
                    outputBitmap.recycle()
                }
            }
        } else {
            // Before Q the image goes straight to a folder at the top of external storage, which
            // needs storage permission.
            val dir =
                File(Environment.getExternalStorageDirectory().toString() + File.separator + folderName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name is only the millisecond timestamp plus .png for PNG or .jpg for every other
            // format.
            val fileName = System.currentTimeMillis().toString() + if (compressFormat == Bitmap.CompressFormat.PNG) {
                ".png"
            } else {
                ".jpg"
            }
            try {
                val imageFile = File(dir, fileName)
                val fos = FileOutputStream(imageFile)
                try {
                    fos.use { outputBitmap.compress(compressFormat, quality, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    imageFile.delete()
                    if (useWatermark) {
                        outputBitmap.recycle()
                    }
                    return null
                }
                if (imageFile.absolutePath != null) {
                    val values = buildImageContentValues(compressFormat)
                    // The DATA column tells MediaStore where the file already is, so it shows up
                    // in the gallery without a media scan.
                    values.put(MediaStore.Images.ImageColumns.DATA, imageFile.absolutePath)
                    IxveLioApplication.instance.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }

                if (useWatermark) {
                    outputBitmap.recycle()
                }
                // getFileUri turns the file into the URI used for the result.
                val fileUri: Uri = getFileUri(IxveLioApplication.instance, imageFile)
                result = SaveImageResult(fileUri, nonWatermarkUri ?: fileUri)
            } catch (e: IOException) {
                // An IOException here leaves result null, and the method returns null.
                Timber.tag("LogService").e(e, "Unable to create new file ")
            }
        }

        // Null when the MediaStore insert or the write fails on Q, or the file cannot be created
        // or written before Q.
        return result
    }

    /**
     * DATE_ADDED is stored in seconds while DATE_TAKEN is stored in milliseconds, matching what
     * MediaStore expects for each column.
     */
    fun buildImageContentValues(format: Bitmap.CompressFormat): ContentValues {
        val mimeType = if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        val dateSecond = System.currentTimeMillis() / 1000
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateSecond)
        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
        return contentValues
    }

    /**
     * Copies a content URI into the images directory as a downscaled JPEG named temp_<millis>.jpg,
     * using the defaults of compressUriToFile (quality 80). It returns a file URI, or null on any
     * failure.
     */
    fun copyUriToTempFile(uri: Uri, maxSize: Int): Uri? {
        val path = "${getImageDirectory()}temp_${System.currentTimeMillis()}${if (Bitmap.CompressFormat.JPEG == Bitmap.CompressFormat.PNG) {
            ".png"
        } else {
            ".jpg"
        }}"
        val tempPath = path
        val file = File(tempPath)
        try {
            val result = compressUriToFile(uri, maxSize, file)
            if (!result) {
                // A false result becomes an exception, so the catch below handles it the same way
                // as I/O errors.
                error("Cannot copy uri: $uri".toString())
            }
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
        return Uri.fromFile(file)
    }

    /**
     * Suspends until Coil calls the target, resuming with the loaded Drawable or with null on
     * error. The request is enqueued on the application-wide image loader.
     */
    suspend fun loadImageSuspend(url: String): Any? = suspendCancellableCoroutine<Drawable?> { continuation ->
        val application = IxveLioApplication.instance
        val request = ImageRequest.Builder(application)
            .data(url)
            .target(
                onError = { continuation.resume(null) },
                onSuccess = { continuation.resume(it) }
            )
            .build()
        Coil.imageLoader(IxveLioApplication.instance).enqueue(request)
    }

    /**
     * Decoding is delegated to decodeUri with the application context.
     */
    suspend fun loadFromUri(uri: Uri): Bitmap? {
        return decodeUri(IxveLioApplication.instance, uri)
    }

    /**
     * A null suffix makes createTempFile use .tmp. If getExternalFilesDir returns null, the file
     * goes to the default temp directory.
     */
    fun createCameraTempFile(): File {
        return File.createTempFile("snap_edit_camera", null, IxveLioApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    /**
     * Cuts a rectangle from the mask file, scales it to the layer size, draws targetBitmap over it
     * at the origin and saves the result as a JPEG. The returned path has no extension.
     */
    fun compositeBitmapToFile(
        maskPath: String,
        targetBitmap: Bitmap,
        rectParams: ArrayList<*>,
        scaleFactor: Int,
        targetLayerWidth: Int,
        targetLayerHeight: Int
    ): String {
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        val maskSourceBitmap = decodeBitmapFile(maskPath)
        // rectParams holds x, y, width and height in units of scaleFactor: [10, 20, 100, 50] with
        // a factor of 2 cuts the 200x100 region starting at (20, 40).
        val extractedMaskRegion = Bitmap.createBitmap(
            maskSourceBitmap,
            (rectParams[0] as Number).toInt() * scaleFactor,
            (rectParams[1] as Number).toInt() * scaleFactor,
            (rectParams[2] as Number).toInt() * scaleFactor,
            (rectParams[3] as Number).toInt() * scaleFactor,
            null,
            false
        )
        // The copy is mutable ARGB_8888 because the Canvas below draws into it.
        val scaledMaskRegion = Bitmap.createScaledBitmap(
            extractedMaskRegion,
            targetLayerWidth,
            targetLayerHeight,
            true
        ).copy(Bitmap.Config.ARGB_8888, true)
        Canvas(scaledMaskRegion).drawBitmap(targetBitmap, 0f, 0f, paint)
        val outputPath = getImageDirectory() + "Temp_image" + System.currentTimeMillis()
        saveBitmapPath(
            scaledMaskRegion,
            outputPath,
            Bitmap.CompressFormat.JPEG
        )
        scaledMaskRegion.recycle()
        maskSourceBitmap.recycle()
        // The path is returned whatever saveBitmapPath returned, so callers cannot tell from it
        // whether the write succeeded.
        return outputPath
    }

    @JvmStatic
    fun decodeBitmapFile(path: String): Bitmap {
        // A missing file throws FileNotFoundException. When the bytes cannot be decoded,
        // decodeStream gives null and the !! below throws NullPointerException.
        val bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
        return bitmap!!
    }

    /** EXIF rotation in degrees (0 / 90 / 180 / 270); 0 when the URI can't be opened. */
    @Throws(IOException::class)
    fun readExifRotation(uri: Uri): Int {
        // This stream is separate from the ones callers open, because ExifInterface consumes it.
        val stream = IxveLioApplication.instance.contentResolver.openInputStream(uri) ?: return 0
        val orientation = stream.use {
            ExifInterface(it).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        }
        // Mirrored and transposed orientations fall to the else branch and count as no rotation.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Decode only the bounds of [this] URI and return (width, height);
     * null on failure. Does not decode pixels.
     */
    @JvmStatic
    fun Uri?.decodeImageSize(): Pair<Int, Int>? {
        if (this == null) return null
        return try {
            // With inJustDecodeBounds set, only outWidth and outHeight are filled. They are -1
            // when the header cannot be decoded, so that case returns (-1, -1), not null.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            val stream = IxveLioApplication.instance.contentResolver.openInputStream(this) ?: return null
            stream.use { BitmapFactory.decodeStream(it, null, opts) }
            val w = opts.outWidth
            val h = opts.outHeight
            w to h
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Wrapping the path with Uri.fromFile lets the content resolver open plain files through the
     * same code.
     */
    fun getImageSizeFromPath(filePath: String): Pair<Int, Int>? = Uri.fromFile(File(filePath)).decodeImageSize()

    /**
     * Fits the longer side to targetPixels without upscaling: 4000x3000 with 1000 has an aspect of
     * 1.33, so it becomes 1000x750. A square image takes the height branch.
     */
    @JvmStatic
    fun Bitmap?.scaleToFit(targetPixels: Int): Bitmap? {
        val inputBitmap = this ?: return null
        inputBitmap.run {
            val textureWidth = width
            val textureHeight = height
            val aspectRatio = textureWidth.toFloat() / textureHeight

            // calculates the target dimensions to fit the square size
            val targetResizeWidth: Int
            val targetResizeHeight: Int
            if (aspectRatio > 1) {
                targetResizeWidth = if (targetPixels > textureWidth) textureWidth else targetPixels
                targetResizeHeight = (targetResizeWidth / aspectRatio).toInt()
            } else {
                targetResizeHeight = if (targetPixels > textureHeight) textureHeight else targetPixels
                targetResizeWidth = (targetResizeHeight * aspectRatio).toInt()
            }
            // createScaledBitmap may return the same object when the size is unchanged. The input
            // is not recycled here.
            return Bitmap.createScaledBitmap(this, targetResizeWidth, targetResizeHeight, true)
        }
    }

    /**
     * Decode an image URI, downscale to fit [maxPixels], apply EXIF rotation,
     * and write it to [dstFile] in [compressFormat].
     * Returns false if the URI can't be opened or decoding fails.
     */
    @Throws(IOException::class)
    fun compressUriToFile(
        uri: Uri,
        maxPixels: Int,
        dstFile: File,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        useSmallFile: Boolean = true
    ): Boolean {
        // This stream is kept for the full pixel decode. The EXIF read and the bounds pass each
        // open their own stream because decoding consumes a stream.
        val inputStream = IxveLioApplication.instance.contentResolver.openInputStream(uri) ?: return false
        val rotation = readExifRotation(uri)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        IxveLioApplication.instance.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val rawWidth = bounds.outWidth
        val rawHeight = bounds.outHeight
        val aspectRatio = rawWidth.toFloat() / rawHeight
        val targetWidth: Int
        val targetHeight: Int
        // Only the longer side is capped, by maxPixels. For example, 3000x4000 with a cap of 1024
        // has an aspect of 0.75, so the height becomes 1024 and the width 768.
        if (aspectRatio > 1) {
            targetWidth = if (maxPixels > rawWidth) rawWidth else maxPixels
            targetHeight = (targetWidth / aspectRatio).toInt()
        } else {
            targetHeight = if (maxPixels > rawHeight) rawHeight else maxPixels
            targetWidth = (targetHeight * aspectRatio).toInt()
        }

        var decoded: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it) }
                ?.let { Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true) }
        if (rotation != 0 && decoded != null) {
            val rotationMatrix = Matrix()
            rotationMatrix.postRotate(rotation.toFloat())
            // Rotating by 90 or 270 swaps the output dimensions, so 768x1024 becomes 1024x768.
            decoded = Bitmap.createBitmap(decoded, 0, 0, targetWidth, targetHeight, rotationMatrix, true)
        }

        val mime = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(IxveLioApplication.instance.contentResolver.getType(uri))
        // Transparent PNG pixels would otherwise turn black in a JPEG, so they are flattened onto
        // white first. A PNG target keeps its alpha.
        if (mime == "png" && decoded?.hasAlpha().orFalse() && compressFormat != Bitmap.CompressFormat.PNG) {
            decoded = decoded?.let { flattenOnWhite(it) }
        }

        // When decoding failed, decoded is null, the compress call yields null, and orFalse turns
        // that into false.
        val ok = FileOutputStream(dstFile).use { decoded?.compress(compressFormat, if (useSmallFile) 80 else 100, it) }.orFalse()
        decoded?.recycle()
        return ok
    }

    /**
     * Decode an image URI, downscale it so width + height fit [maxPixels],
     * center-crop it to multiples of 64, apply EXIF rotation and write it
     * as a quality-80 JPEG to [dstFile].
     */
    @Throws(IOException::class)
    fun resizeUriToFile(uri: Uri, maxPixels: Int, dstFile: File): Boolean {
        val source = IxveLioApplication.instance.contentResolver.openInputStream(uri) ?: return false
        val rotation = readExifRotation(uri)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        IxveLioApplication.instance.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, bounds)
        }
        var rawWidth = bounds.outWidth
        var rawHeight = bounds.outHeight
        val aspectRatio = rawWidth.toFloat() / rawHeight
        var decoded: Bitmap = source.use { BitmapFactory.decodeStream(it) }
        // The cap applies to width + height. For 3000x2000 with a cap of 2048 the aspect is 1.5,
        // so the height becomes 2048 / 2.5 = 819 and the width 1.5 * 819 = 1228.
        if (rawWidth + rawHeight > maxPixels) {
            rawHeight = (maxPixels / (1 + aspectRatio)).toInt()
            rawWidth = (aspectRatio * rawHeight).toInt()
            decoded = Bitmap.createScaledBitmap(decoded, rawWidth, rawHeight, true)
        }
        // Center-crop both sides down to a multiple of 64.
        if (rawWidth % 64 != 0 || rawHeight % 64 != 0) {
            // Continuing that example, the crop keeps 19 * 64 = 1216 by 12 * 64 = 768, offset by
            // (1228 - 1216) / 2 = 6 and (819 - 768) / 2 = 25.
            decoded = Bitmap.createBitmap(
                decoded,
                (rawWidth - (rawWidth / 64) * 64) / 2,
                (rawHeight - (rawHeight / 64) * 64) / 2,
                (rawWidth / 64) * 64,
                (rawHeight / 64) * 64
            )
        }
        // Rotating after the crop keeps both sides multiples of 64, since 90-degree turns only
        // swap them.
        if (rotation != 0) {
            val rotationMatrix = Matrix()
            rotationMatrix.postRotate(rotation.toFloat())
            decoded = Bitmap.createBitmap(
                decoded,
                0,
                0,
                decoded.width,
                decoded.height,
                rotationMatrix,
                true
            )
        }
        val mime = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(IxveLioApplication.instance.contentResolver.getType(uri))
        // The output here is always JPEG, so any PNG with alpha is flattened, whatever format was
        // requested elsewhere.
        if (mime == "png" && decoded.hasAlpha()) {
            decoded = flattenOnWhite(decoded)
        }
        val ok = FileOutputStream(dstFile).use { decoded.compress(Bitmap.CompressFormat.JPEG, 80, it) }.orFalse()
        decoded.recycle()
        return ok
    }

    /**
     * Writes the image at uri as a JPEG of at most maxPixels on its longer side.
     */
    fun compressUriToJpeg(uri: Uri, maxPixels: Int, dstFile: File): Boolean = compressUriToFile(uri, maxPixels, dstFile)

    /**
     * Both this function and the extension above compile to a static decodeImageSize(Uri), so the
     * JVM name is changed to avoid a signature clash.
     */
    @JvmName("decodeImageSizeOf")
    fun decodeImageSize(uri: Uri): Pair<Int, Int>? = uri.decodeImageSize()

    /** A smaller bitmap comes back as it is. */
    fun scaleToMaxSize(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        // A maxSize of zero or less also returns the input unchanged.
        if (bitmap == null) return null
        val longer = max(bitmap.width, bitmap.height)
        if (longer <= maxSize || maxSize <= 0) return bitmap
        // For 4000x3000 with 1000 the scale is 0.25, which gives 1000x750. coerceAtLeast(1) keeps
        // very thin images from rounding to a zero-pixel side.
        val scale = maxSize.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
    }
}
