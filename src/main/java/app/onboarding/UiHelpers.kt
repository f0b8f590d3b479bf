/*
 * Helpers shared across screens. They cover Retrofit calls wrapped into CustomResult, base64 and
 * resource decoding, version arithmetic, lifecycle-bound coroutine launching, Coil image loading,
 * first-show dialog analytics, an interstitial gate and a fragment-argument delegate. The
 * top-level extensions at the end forward to the object, so Kotlin callers use receiver syntax
 * while Java calls the @JvmStatic members.
 */
package app.onboarding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import ixvelio.app.remove.network.model.CustomResult
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import app.face.AnalyticsEvent
import app.template.dialog.ColorPickerDialog

/** Small helpers shared by the screens. */
object UiHelpers {
    /** An answer without a successful body counts as its HTTP error. */
    @JvmStatic
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): CustomResult<T> = app.network.safeApiCall {
        // A successful response with a null body is thrown as HttpException too, so it maps by
        // status code inside app.network.safeApiCall. For example, a 204 with no body becomes
        // error 1400 with statusCode 204, and a 503 becomes 1500.
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) body else throw HttpException(response)
    }

    /**
     * Identical to safeApiCall, which already moves the call onto the IO dispatcher.
     */
    @JvmStatic
    suspend fun <T> runOnIoDispatcher(call: suspend () -> Response<T>): CustomResult<T> = safeApiCall(call)

    /** Throws when the string holds no image. */
    @JvmStatic
    fun decodeBase64Bitmap(base64: String): Bitmap {
        // Everything up to and including "base64," is dropped, so a data URI and a bare string
        // both decode. A string without that marker is decoded whole. Invalid base64 throws from
        // Base64.decode, and bytes that are not an image throw from requireNotNull.
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        return requireNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) { "Not an image" }
    }

    @JvmStatic
    fun decodeBase64Image(context: Context, base64: String): Bitmap = decodeBase64Bitmap(base64)

    /** "6.6.3" as 60603: two digits a part, so a later version is always larger. */
    @JvmStatic
    fun versionToInt(version: String): Int =
        version.split(".").take(3).map { it.trim().toIntOrNull() ?: 0 }
            .let { it + List(3 - it.size) { 0 } }
            .fold(0) { total, part -> total * 100 + part }

    @JvmStatic
    fun getStringResourceByName(context: Context, resourceName: String?): String? {
        if (resourceName.isNullOrEmpty()) return null
        // getIdentifier returns 0 when this package has no string of that name. That becomes null
        // instead of a NotFoundException from getString.
        val id = context.resources.getIdentifier(resourceName, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }

    /**
     * Reads the whole raw resource as UTF-8 text, which is bufferedReader's default, and closes
     * the stream through use.
     */
    @JvmStatic
    fun readRawResourceText(resources: Resources, id: Int): String =
        resources.openRawResource(id).bufferedReader().use { it.readText() }

    /**
     * Spaces are trimmed first, so " 42 " gives 42. Null, "", "4.2" and numbers beyond the Int
     * range all give 0.
     */
    @JvmStatic
    fun parseIntOrZero(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // The isRecycled check makes a repeated call on the same bitmap do nothing.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    @JvmStatic
    fun sendFeedbackEmail(context: Context, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added only in that case.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app: nothing to open.
        }
    }

    /** Cancelled when the owner is destroyed. */
    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)

    /**
     * Same job as launchInLifecycle, on the owner's lifecycleScope.
     */
    @JvmStatic
    fun launchInActivityScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        launchInLifecycle(owner, block)

    /**
     * Uses viewLifecycleOwner, so the job is cancelled at onDestroyView rather than when the
     * fragment is destroyed. Calling it before the view exists throws IllegalStateException.
     */
    @JvmStatic
    fun launchInViewLifecycleScope(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
        launchInLifecycle(fragment.viewLifecycleOwner, block)

    /** Once the slider is laid out (it drops a result handed to it before), shows the restored image. */
    @JvmStatic
    fun launchInViewScope(fragment: app.restoration.RestorationImageResultFragment, slider: ixvelio.app.remove.customview.BeforeAfterImageSlider, before: Bitmap): Job =
        launchInViewLifecycleScope(fragment) {
            // Polls every 50 ms. The loop ends only once the slider is laid out with a non-zero
            // width, or when the view lifecycle cancels the job.
            while (!slider.isLaidOut || slider.width == 0) {
                kotlinx.coroutines.delay(50L)
            }
            // The state is read after the wait, so the latest output path is used. A null or empty
            // path shows nothing.
            val outputPath = (fragment.viewModel.state.value as app.restoration.RestorationUiModel).outputFilePath
            if (!outputPath.isNullOrEmpty()) {
                slider.showImage(outputPath, true)
            }
        }

    /** Decoded in software; null when it can't be had. */
    @JvmStatic
    suspend fun loadBitmap(context: Context, url: String): Bitmap? {
        // allowHardware(false) makes Coil return a software bitmap that a Canvas or a pixel read
        // can use. An error result, or a drawable that is not a BitmapDrawable, gives null.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        return ((context.imageLoader.execute(request) as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
    }

    private val trackedDialogs = mutableSetOf<String>()

    /** The dialog's "<tag>_SHOW" event the first time it opens while the app runs; null after that. */
    @JvmStatic
    fun trackIfFirstTime(dialogTag: ColorPickerDialog): AnalyticsEvent? {
        // Set.add returns false when the tag is already present. A dialog tagged "COLOR" therefore
        // yields "COLOR_SHOW" once, then null on every later call.
        val first = trackedDialogs.add(dialogTag.tag)
        return if (first) AnalyticsEvent(dialogTag.tag + "_SHOW") else null
    }

    /**
     * Returns the first item whose key equals id, or null when none matches or the list is empty.
     */
    fun findAdjustmentById(
        id: String,
        items: List<ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem>,
    ): ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem? = items.firstOrNull { it.key == id }

    /** Runs [action] once the interstitial closes, or at once when no ad is shown or ready. */
    fun showInterstitialThen(activity: Activity, action: () -> Unit) {
        // A new AdsViewModel is built from the activity on each call.
        val ads = ads.AdsViewModel(activity)
        if (ads.shouldShowAd()) {
            // action goes through runOnUiThread, so it reaches the UI thread whichever thread the
            // ad callback uses. The callback's argument is ignored.
            ads.interstitialAdLazy.value.showAd(activity) { _ -> activity.runOnUiThread(action) }
        } else {
            action()
        }
    }

    /** A fragment argument (a Parcelable or a string) under [key]. */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T> createStringKey(key: String): kotlin.properties.ReadWriteProperty<Fragment, T?> =
        object : kotlin.properties.ReadWriteProperty<Fragment, T?> {
            // Uses the untyped Bundle.get, so whatever is stored under key is cast to T unchecked.
            // Missing arguments or a missing key give null.
            override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>) = thisRef.arguments?.get(key) as T?

            override fun setValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>, value: T?) {
                // Creates the arguments Bundle when there is none and merges in this one entry,
                // keeping other keys. bundleOf throws for a value type a Bundle can't hold.
                thisRef.arguments = (thisRef.arguments ?: android.os.Bundle()).apply { putAll(androidx.core.os.bundleOf(key to value)) }
            }
        }
}

/**
 * Receiver-style forwarding to UiHelpers for Kotlin callers.
 */
fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    UiHelpers.launchInLifecycle(this, block)

fun Fragment.launchInViewLifecycleScope(block: suspend CoroutineScope.() -> Unit): Job =
    UiHelpers.launchInViewLifecycleScope(this, block)

fun Context.getStringResourceByName(resourceName: String?): String? =
    UiHelpers.getStringResourceByName(this, resourceName)

/**
 * Can be called on a null Bitmap, in which case it does nothing.
 */
fun Bitmap?.recycleBitmap() = UiHelpers.recycleBitmap(this)

/**
 * Mutates this Calendar. A non-null timeMillis first moves it to that instant, otherwise it keeps
 * its current time. It then zeroes the time fields in the calendar's own time zone and returns
 * that day's midnight as epoch millis.
 */
fun java.util.Calendar.startOfDay(timeMillis: Long?): Long {
    if (timeMillis != null) timeInMillis = timeMillis
    set(java.util.Calendar.HOUR_OF_DAY, 0)
    set(java.util.Calendar.MINUTE, 0)
    set(java.util.Calendar.SECOND, 0)
    set(java.util.Calendar.MILLISECOND, 0)
    return timeInMillis
}
