/*
 * Helpers live in one object marked JvmStatic for Java; the top-level extensions below only
 * forward to it, so both call styles run the same code. The collect helpers launch in the owner's
 * lifecycleScope and tie collection to a lifecycle state. afterMeasured waits for a view to have a
 * size, and applyTransform scales a stored offset to the view's width.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import transform.TransformInfo

object AppUtils {
    /** In the device's zone. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        // Calendar.getInstance uses the default zone, so 23:30 and 00:10 on the next day give
        // false even though they are 40 minutes apart.
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * Multiplies by the display density, so 16 dp at density 2.0 gives 32 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service, no active network or no capabilities for that network all give false.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Again each time the owner comes back to [state]. */
    @JvmStatic
    fun <T> collectWhileStarted(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, action: (T) -> Any?) {
        owner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the owner reaches state and cancels it
            // when the owner drops below. The flow is therefore collected afresh on every return.
            owner.repeatOnLifecycle(state) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * CREATED keeps collection running from creation to destruction, through every stop and
     * restart.
     */
    @JvmStatic
    fun <T> collectWhileCreated(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Any?) =
        collectWhileStarted(flow, owner, Lifecycle.State.CREATED, action)

    @JvmStatic
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        // A 50 ms one-shot vibration on API 26 and up, and the older millisecond overload below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50L)
        }
    }

    /** Through the manifest's FileProvider. */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    /**
     * URLUtil.isNetworkUrl is true only for http and https URLs, so file and content paths give
     * false.
     */
    @JvmStatic
    fun isUrl(path: String?): Boolean = URLUtil.isNetworkUrl(path)

    /** One turn a second, repeated until cleared. */
    @JvmStatic
    fun createRotateAnimation(): RotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // The pivot sits at half the view's own width and height, so it spins in place; a
            // linear interpolator keeps the speed even.
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }

    /** Once, on the first layout pass that leaves the view with a size. */
    @JvmStatic
    fun afterMeasured(view: View, action: (View) -> Any?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Zero-size passes leave the listener registered. It is removed before action
                // runs, so a layout triggered by the action can't call it again.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action(view)
                }
            }
        })
    }

    /** The translation is rescaled from the width it was measured against to the view's own. */
    fun applyTransform(view: View, info: TransformInfo) {
        // A referenceWidth of 1080 and a 540 px view give 0.5, so a translationX of 200 becomes
        // 100. A zero width on either side keeps a ratio of 1, and rotation and scale are never
        // rescaled.
        val ratio = if (info.referenceWidth > 0 && view.width > 0) view.width.toFloat() / info.referenceWidth else 1f
        view.rotation = info.rotation
        view.scaleX = info.scale
        view.scaleY = info.scale
        view.translationX = info.translationX * ratio
        view.translationY = info.translationY * ratio
    }
}

fun Boolean?.orFalse(): Boolean = AppUtils.orFalse(this)

val Boolean?.orFalse: Boolean
    get() = AppUtils.orFalse(this)

fun Long.isSameDay(other: Long): Boolean = AppUtils.isSameDay(this, other)

fun Context.isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable(this)

val Context.isNetworkAvailable: Boolean
    /**
     * Renamed because its default JVM getter, isNetworkAvailable(Context), would clash with the
     * extension function above.
     */
    @JvmName("networkAvailable") get() = AppUtils.isNetworkAvailable(this)

fun Context.dpToPx(dp: Float): Float = AppUtils.dpToPx(this, dp)

fun Int.dpToPx(context: Context): Float = AppUtils.dpToPx(context, toFloat())

fun <T> Flow<T>.collectWhileCreated(owner: LifecycleOwner, action: (T) -> Any?) =
    AppUtils.collectWhileCreated(this, owner, action)

fun <T> Flow<T>.collectWhileStarted(owner: LifecycleOwner, state: Lifecycle.State, action: (T) -> Any?) =
    AppUtils.collectWhileStarted(this, owner, state, action)

fun View.afterMeasured(action: (View) -> Any?) = AppUtils.afterMeasured(this, action)

fun getFileUri(context: Context, file: File): Uri = AppUtils.getFileUri(context, file)

/** 0 (transparent) when the string isn't "#RRGGBB" or "#AARRGGBB". */
fun String?.parseColorOrZero(): Int =
    try {
        // A null string gives 0, and so does any string parseColor rejects. A fully transparent
        // colour also parses to 0, so 0 alone can't tell these cases apart.
        if (this == null) 0 else Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        0
    }

/**
 * The cast throws when the view has no parent or its parent is not a View.
 */
fun getParentView(view: View): View = view.parent as View

fun Bitmap?.recycleSafely() {
    if (this != null && !isRecycled) {
        recycle()
    }
}
