/*
 * Sets up the process on creation: logging, Koin, two Firebase apps, analytics and remote config
 * defaults, clock sync and notification channels. It then picks at most one of two referrer jobs
 * from the REGISTERED_DEVICE_TOKEN flag, a stored REFERRER and the install times.
 * registerDeviceToken saves a referrer and, until the flag is set, sends the device id on an IO
 * coroutine; sendDeviceToken sets the flag only after a successful reply. Process lifecycle
 * observers run the daily save-counter reset and drive OpenAdsManager on each foregrounding.
 */
package ixvelio.app.remove

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import app.crashlytics.CrashlyticsTree
import core.AppContext
import com.facebook.stetho.Stetho
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import com.android.installreferrer.api.InstallReferrerClient
import app.home.SaveCounterManager
import app.home.SaveCounterResetCoroutine
import app.imagesave.AppConfig
import app.ads2.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.AppPreferences
import ixvelio.app.remove.network.model.RegisterTokenBody
import notification.NotificationChannelFactory
import activityresult.NotificationChannelHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import zo.EventDispatcher
import util.SnapEditPrefs.getBooleanPref
import util.SnapEditPrefs.getStringPref
import util.SnapEditPrefs.putBooleanPref
import util.SnapEditPrefs.saveReferrer
import referrer.ReferrerClient
import session.UserSession
import ixvelio.app.remove.ads.admob.OpenAdsManager
import timber.log.Timber

class IxveLioApplication : Application(), KoinComponent {
    /**
     * Created on first access; the SYNCHRONIZED mode lets only one thread run each of these
     * initializers.
     */
    private val notificationChannels by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NotificationChannelHelper(this)
    }
    private val appServices by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserSession(this) }
    private val sessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SheetBindingFactory(
            this,
            2
        )
    }
    private val analyticsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SheetBindingFactory(
            this,
            3
        )
    }
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; launched work, including
     * resetDailyLimit from HandleResetDailyLimitObserver, runs on the main thread.
     */
    val appScope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.Main
    )
    /**
     * The same instance is registered in onCreate both as activity callbacks and as a process
     * lifecycle observer.
     */
    val openAdsManager: OpenAdsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OpenAdsManager(
            this,
            ConsentManager(this)
        )
    }

    var deviceRegistrar: ReferrerClient? = null

    @JvmField
    var referrerClient: InstallReferrerClient? = null

    fun registerDeviceToken(referrer: String) {
        // The referrer is stored before the registered check, so it is saved even when nothing is
        // sent.
        saveReferrer(referrer)
        if (getBooleanPref(AppContext.get(), "REGISTERED_DEVICE_TOKEN", false)) {
            return
        }
        // A fresh IO scope is built per call and passed on, so sendDeviceToken can check isActive
        // before writing the flag.
        CoroutineScope(Dispatchers.IO).launch { sendDeviceToken(this, referrer) }
    }

    /** REGISTERED_DEVICE_TOKEN is set once the backend accepts; nothing is sent while no API is bound. */
    private suspend fun sendDeviceToken(scope: CoroutineScope, referrer: String) {
        // Without a bound AppPreferences or an ANDROID_ID it returns quietly and the flag stays
        // false, so a later call tries again.
        val api = getKoin().getOrNull<AppPreferences>() ?: return
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: return
        // runCatching turns any thrown error into null, which counts as not accepted just like an
        // unsuccessful reply.
        val accepted = runCatching { api.registerToken(RegisterTokenBody(deviceId, referrer = referrer)) }
            .getOrNull()?.isSuccessful == true
        if (accepted && scope.isActive) {
            putBooleanPref(AppContext.get(), "REGISTERED_DEVICE_TOKEN", true)
        }
    }

    /** Starts a new day's save counter when the stored one is from an earlier day. */
    suspend fun resetDailyLimit(context: Context) {
        // Builds a new SaveCounterManager over appServices on each call and hands it to
        // SaveCounterResetCoroutine.run.
        SaveCounterResetCoroutine(SaveCounterManager(appServices)).run()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so appContext() works for anything the later steps reach.
        instance = this
        Timber.plant(CrashlyticsTree())
        Stetho.initializeWithDefaults(this)
        // Koin starts before the referrer jobs below; sendDeviceToken resolves AppPreferences
        // through getKoin().
        startKoin {
            EventDispatcher(this@IxveLioApplication, 1).invoke(this)
        }
        FirebaseApp.initializeApp(this@IxveLioApplication)
        // Besides the default app, a second FirebaseApp is registered under the name
        // sign_in_firebase with explicitly built options.
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
                .setApiKey("YOUR_FIREBASE_API_KEY")
                .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                .build(),
            "sign_in_firebase"
        )
        Firebase.analytics.setUserProperty("ENV", "PRODUCTION")
        // Referencing the object forces its initializer to run here instead of on first use.
        AppConfig
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        appServices.clock.syncInBackground()
        notificationChannels.apply {
            createChannel(
                "general_channel_id",
                this.context.getString(R.string.notification_general_channel_name),
                null,
                3
            )
            createChannel(
                "news_channel_id",
                this.context.getString(R.string.notification_news_channel_name),
                this.context.getString(R.string.notification_news_channel_des),
                4
            )
        }

        val packageInfo: PackageInfo =
            packageManager.getPackageInfo("ixvelio.app.remove", 0)

        // Runs the referrer job when no REFERRER is stored and either the device is already
        // registered or the app was updated since install, i.e. firstInstallTime differs from
        // lastUpdateTime.
        if ((getBooleanPref(AppContext.get(), "REGISTERED_DEVICE_TOKEN", false) || packageInfo.firstInstallTime != packageInfo.lastUpdateTime) && getStringPref(AppContext.get(), "REFERRER") == null) {
            deviceRegistrar = ReferrerClient(this)
            CoroutineScope(Dispatchers.IO).launch {
                deviceRegistrar?.runReferrerStartJob?.invoke()
            }
        }

        // Only a never-updated, unregistered install gets here; a fresh install with the flag
        // false fails the check above and passes this one. The two conditions exclude each other,
        // so deviceRegistrar is assigned at most once per onCreate.
        if (!getBooleanPref(AppContext.get(), "REGISTERED_DEVICE_TOKEN", false) && packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
            deviceRegistrar = ReferrerClient(this)
            CoroutineScope(
                Dispatchers.IO
            ).launch {
                deviceRegistrar?.runDeviceRegistration?.invoke()
            }
        }


        // HandleResetDailyLimitObserver runs the reset on each process start; openAdsManager needs
        // the activity callbacks to learn the started activity and the process observer to show or
        // load an ad.
        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(HandleResetDailyLimitObserver(this@IxveLioApplication))
            this@IxveLioApplication.registerActivityLifecycleCallbacks(openAdsManager)
            this.addObserver(openAdsManager)
        }
        // NotificationChannel exists only from API 26, so older systems skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val description = getString(R.string.channel_description)
            val channel: NotificationChannel = NotificationChannelFactory.create(name)
            channel.description = description
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: IxveLioApplication

        @JvmStatic
        fun registerDefaultToken(application: IxveLioApplication) {
            application.registerDeviceToken("")
        }

        @JvmStatic
        fun appContext(): Context = instance
    }

}
