package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import org.robolectric.shadows.ShadowContentResolver
import android.provider.MediaStore
import android.content.ContentUris
import androidx.core.content.FileProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import util.SnapEditPrefs
import java.io.File
import java.time.Duration

/** Starts the app as its host would: the manifest's startup provider, then the launcher activity, followed until it settles. */
object AppHost {
    fun launch(seconds: Int = 5): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ixvelio.app.remove.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(start(intent), seconds)
    }

    /** Drops the process-wide state a started app leaves (Koin, WorkManager, Firebase, Timber, the exception handler) for the next test's app. */
    fun stop() {
        subscribe(false)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        // The remote config's caches outlive the app: cleared, the next app's defaults are its own.
        com.google.firebase.remoteconfig.internal.ConfigCacheClient.clearInstancesForTest()
        com.google.firebase.remoteconfig.internal.ConfigStorageClient.clearInstancesForTest()
        timber.log.Timber.uprootAll()
        // FileProvider keeps each authority's roots for the process: under this test's own data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // Each Application's Crashlytics wraps the default handler it finds: unwrapped, the chain grows a
        // test at a time and holds Firebase's background threads in its waits until the config fetch starves.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
        // Those already in it wait up to seconds each: the next app's config fetch needs those threads within
        // its start-up timeout, which the looper's clock runs out fast.
        val deadline = System.currentTimeMillis() + 15_000L
        while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().values.any { stack ->
                stack.any { it.className.endsWith("CrashlyticsUncaughtExceptionHandler") }
            }) Thread.sleep(100)
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper in 100 ms clock steps for at most [seconds]; an activity started meanwhile becomes the current one. */
    fun follow(first: Activity, seconds: Int = 5): Activity {
        var current = first
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(seconds * 10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            app.nextStartedActivity?.let { current = start(it) }
        }
        return current
    }

    /** Follows the app until [done] holds or [seconds] of real time pass: the backend stand-in answers in real time, slower on a busy machine. */
    fun followUntil(first: Activity, seconds: Int = 30, done: (Activity) -> Boolean): Activity {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        var current = first
        while (!done(current) && System.currentTimeMillis() < deadline) current = follow(current, 1)
        return current
    }

    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** A finger's tap on [view]: a down and an up at its centre, sent through its window. */
    fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks [view], or else the first view under it that takes clicks. */
    fun tap(view: View): Boolean = view.hasOnClickListeners() && view.performClick() ||
        view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it)) }

    /** The bytes the next image the app puts in the gallery (MediaStore row 1) will hold. */
    fun galleryRow(resolver: ShadowContentResolver) = java.io.ByteArrayOutputStream().also {
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), it)
    }

    /** Runs the main looper until [condition] holds (work on other threads catching up), for at most 10 s. */
    fun awaitThat(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The texts the screen shows: TextViews and Compose text. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
            if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Clicks the Compose node (a clickable row merges its texts) that shows [text]. */
    fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

    /** As above, under [root] (a dialog's own window). */
    fun tapText(root: View, text: String) {
        val node = node(root) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The first Compose node under [root] that [matches]. */
    fun node(root: View, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf(matches) ?: node.children.firstNotNullOfOrNull(::find)
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(root).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
    }

    /** Picks [photo] in the picker for [feature] (or the [picker] intent the app started) on an online device with photo access. */
    fun pickPhoto(feature: String, photo: Bitmap, picker: Intent? = null): ImagePickerActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        online()
        val file = File(app.cacheDir, "$feature.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = start(picker ?: Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", feature)) as ImagePickerActivity
        screen.onImageSelected(Uri.fromFile(file), false)
        return screen
    }

    /** The device is online (Robolectric's network has no capabilities until given some). */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
    }

    /** A JPEG's colours come back within a few levels of [b]'s. */
    fun near(a: Int, b: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(a) - it(b)) <= 8 }

    /** [photo] picked for remove-background: its screen once the detect screen's cut-out is handed back. */
    fun cutOut(photo: Bitmap): RemoveBackgroundActivity {
        BackendStandIn.start()
        val started = mutableListOf<Activity>(pickPhoto("remove_background", photo))
        // Until the detect screen has its answer from the stand-in (at most 30 s on a busy machine).
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (started.any { it is DetectAndRemoveBackgroundActivity && it.isFinishing }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += start(it) }
        }
        val screen = started.filterIsInstance<RemoveBackgroundActivity>().single()
        val detect = started.filterIsInstance<DetectAndRemoveBackgroundActivity>().single()
        shadowOf(screen).receiveResult(detect.intent, shadowOf(detect).resultCode, shadowOf(detect).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The cut-out screen's Background button: the background editor it opens in its nav host. */
    fun editBackground(screen: RemoveBackgroundActivity): EditBackgroundFragment {
        screen.binding.editBackgroundButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single() as EditBackgroundFragment
    }

    /** [photo] picked for the anime tool and rendered in the backend's style named [style]: the result screen once its image is in. */
    fun animeResult(photo: Bitmap, style: String = "portrait circle"): AnimeResultActivity {
        val styles = followUntil(pickPhoto("anime", photo)) { it is EffectSelectionActivity && texts(it).contains(style) }
        views(styles.window.decorView, AnimeEffectItemView::class.java).first { it.effect?.name == style }.performClick()
        return followUntil(styles) {
            (it as? AnimeResultActivity)?.viewModel?.resultState?.value?.currentResult?.animeImagePath != null
        } as AnimeResultActivity
    }

    /** The user holds a subscription or not (the billing stand-in answers unpaid: this one is held on the web). */
    fun subscribe(active: Boolean) {
        SnapEditPrefs.saveSubscriptionActive(active)
        SnapEditPrefs.saveSubscribeExpireDate(if (active) System.currentTimeMillis() + 60_000L else 0L)
    }

    /** Ads on or off by the remote config: false keeps the other values; true restores the shipped defaults (tests share one JVM). */
    fun adsEnabled(enabled: Boolean) {
        val config = app.imagesave.AppConfig.remoteConfig()
        if (enabled) {
            val set = config.setDefaultsAsync(R.xml.remote_config_defaults)
            repeat(500) { if (!set.isComplete) Thread.sleep(10) }
        } else remoteDefaults("IS_ADS_ENABLED" to "false")
        check(enabled == app.imagesave.AppConfig.isAdsEnabled())
    }

    /** The shipped remote-config defaults with [values] over them, put until they hold: the start may put the shipped ones later on Firebase's executor. */
    fun remoteDefaults(vararg values: Pair<String, String>) {
        val config = app.imagesave.AppConfig.remoteConfig()
        repeat(500) { if (config.all.isEmpty()) Thread.sleep(10) }
        repeat(20) {
            if (values.all { (key, value) -> config.getString(key) == value }) return
            val set = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + values)
            repeat(500) { if (!set.isComplete) Thread.sleep(10) }
            Thread.sleep(200)
        }
    }
}
