/*
 * Supplies Koin definition lambdas, each taking a Scope and a ParametersHolder and returning one
 * instance, so a module can pass them straight to its own declarations. Nothing is built until
 * Koin invokes a lambda, and every lambda ignores its ParametersHolder and resolves dependencies
 * through get, which throws if the type was never registered. The network chain builds upward: a
 * cache directory feeds the Cache, TokenStore and TokenApi feed TokenManager, TokenManager feeds
 * AuthInterceptor and TokenAuthenticator, those join the "auth" OkHttpClient, and authRetrofit
 * wraps that client with a Gson converter. In the auth client, application interceptors run in the
 * order added: the plain Interceptor, AuthInterceptor, HeaderInterceptor, then DebugInterceptor.
 */
package app.di.modules

import android.content.Context
import ads.AdManager
import androidx.work.WorkerParameters
import stock.StockRepository as BillingClientManager
import home.HomeRepository as PurchaseRepository
import app.debug.DebugInterceptor
import app.imagesave.AppConfig
import app.imagesave.BitmapComposer as ExportManager
import app.imagesave.ExportSession
import app.imagesave.ImageUtils
import app.imagesave.ProjectRepository as MediaStoreHelper
import app.imagesave.ProjectRepository
import app.imagesave.SaveManager
import activityresult.NotificationChannelHelper as ResourceProvider
import ixvelio.app.remove.ads.admob.OpenAdsManager as FileRepository
import app.ads2.ConsentManager as FileStorage
import app.time.TimeProvider
import coil.ImageLoader
import coil.request.CachePolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.chuckerteam.chucker.api.ChuckerInterceptor
import network.AppPreferences
import network.AuthInterceptor
import network.TimeoutInterceptor as HeaderInterceptor
import network.TokenApi
import network.TokenAuthenticator
import network.TokenManager
import network.TokenStore
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import ixvelio.app.remove.service.IxveLioFirebaseMessagingService
import java.io.File
import java.util.concurrent.TimeUnit

// Definition lambdas resolved by Koin for the app's factories, singletons and workers.
data object ServiceDefinition {

    /**
     * Needs only the Android context; androidContext throws if Koin was started without one.
     */
    val resourceProvider = { scope: Scope, _: ParametersHolder ->
        ResourceProvider(scope.androidContext())
    }

    /**
     * Wraps the KronosClock resolved from the scope, so kronosClock must be registered for this to
     * resolve.
     */
    val timeProvider = { scope: Scope, _: ParametersHolder ->
        TimeProvider(scope.get<KronosClock>())
    }

    /**
     * Built from the context alone, and itself the dependency that fileRepository below resolves.
     */
    val fileStorage = { scope: Scope, _: ParametersHolder ->
        FileStorage(scope.androidContext())
    }

    /**
     * Receives the context plus the FileStorage binding, so FileStorage must be registered in the
     * same Koin graph.
     */
    val fileRepository = { scope: Scope, _: ParametersHolder ->
        val context = scope.androidContext()
        FileRepository(context, scope.get<FileStorage>())
    }

    /**
     * Constructed directly with no injected dependencies.
     */
    val messagingService = { _: Scope, _: ParametersHolder ->
        IxveLioFirebaseMessagingService()
    }

    /**
     * WorkerParameters is not read from the ParametersHolder here; it must be resolvable from the
     * scope when the worker is created, or get throws.
     */
    val uploadWorker = { scope: Scope, _: ParametersHolder ->
        val context = scope.androidContext()
        val parameters = scope.get<WorkerParameters>()
        EnhanceVideoUploadWorker(context, parameters)
    }

    /**
     * Same construction as uploadWorker, producing the clear worker from the same context and
     * parameters lookup.
     */
    val clearWorker = { scope: Scope, _: ParametersHolder ->
        val context = scope.androidContext()
        val parameters = scope.get<WorkerParameters>()
        EnhanceVideoClearWorker(context, parameters)
    }

    /**
     * Builds a ChuckerInterceptor bound to the Application rather than a plain Context.
     */
    val adsNetworkComponent = { scope: Scope, _: ParametersHolder ->
        ChuckerInterceptor(scope.androidApplication())
    }

    // Client used for authenticated calls; resolved under the "auth" qualifier.
    val authHttpClient = { scope: Scope, _: ParametersHolder ->
        val cache = scope.get<Cache>()
        val loggingInterceptor = scope.get<HttpLoggingInterceptor>()
        val authInterceptor = scope.get<AuthInterceptor>()
        val tokenAuthenticator = scope.get<TokenAuthenticator>()
        val interceptor = scope.get<Interceptor>()
        val headerInterceptor = scope.get<HeaderInterceptor>()
        val debugInterceptor = scope.get<DebugInterceptor>()
        OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(debugInterceptor)
            .authenticator(tokenAuthenticator)
            .connectTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .readTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .writeTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .eventListener(LoggingEventListener())
            .build()
    }

    /**
     * Unlike the "auth" client, this one adds no AuthInterceptor, HeaderInterceptor,
     * TokenAuthenticator or event listener, so a 401 goes straight back to the caller with no
     * token refresh. If requestTimeoutInSecond is null, connect, read and write each get 15
     * seconds; if it is 30, each gets 30. The config is read when Koin invokes this lambda, so a
     * later config change does not reach a client already built.
     */
    val httpClient = { scope: Scope, _: ParametersHolder ->
        val cache = scope.get<Cache>()
        val loggingInterceptor = scope.get<HttpLoggingInterceptor>()
        val interceptor = scope.get<Interceptor>()
        val debugInterceptor = scope.get<DebugInterceptor>()
        OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .addInterceptor(debugInterceptor)
            .connectTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .readTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .writeTimeout(AppConfig.getConfig().requestTimeoutInSecond ?: 15L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Disk caching is on, and respectCacheHeaders(false) makes Coil cache images even when the
     * server's Cache-Control headers forbid it.
     */
    val imageLoader = { scope: Scope, _: ParametersHolder ->
        ImageLoader.Builder(scope.androidApplication())
            .diskCachePolicy(CachePolicy.ENABLED)
            .respectCacheHeaders(false)
            .build()
    }

    /**
     * Built from the context and later resolved by tokenManager.
     */
    val tokenStore = { scope: Scope, _: ParametersHolder ->
        TokenStore(scope.androidContext())
    }

    /**
     * mkdir creates only the final HttpCache folder inside the existing cache directory; if it
     * already exists the call does nothing and the File is still returned.
     */
    val httpCacheDir = { scope: Scope, _: ParametersHolder ->
        val context = scope.androidContext()
        val cacheDir = File(context.cacheDir, "HttpCache")
        cacheDir.mkdir()
        cacheDir
    }

    /**
     * Takes its directory from the File resolved in the scope, which httpCacheDir provides here,
     * with a limit of 10,000,000 bytes beyond which OkHttp evicts entries.
     */
    val httpCache = { scope: Scope, _: ParametersHolder ->
        Cache(scope.get<File>(), 10000000L)
    }

    /**
     * Level NONE means this interceptor logs nothing, even though both clients install it.
     */
    val loggingInterceptor = { _: Scope, _: ParametersHolder ->
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * Each call creates a fresh UserSession from the clock, so two TokenManager instances never
     * share a session; whether AuthInterceptor and TokenAuthenticator share one TokenManager
     * depends on how it is registered.
     */
    val tokenManager = { scope: Scope, _: ParametersHolder ->
        val clock = scope.get<KronosClock>()
        val application = scope.androidApplication()
        val store = scope.get<TokenStore>()
        val api = scope.get<TokenApi>()
        TokenManager(UserSession(clock), application, store, api)
    }

    /**
     * Resolving TokenManager here pulls in KronosClock, TokenStore and TokenApi as well.
     */
    val authInterceptor = { scope: Scope, _: ParametersHolder ->
        val manager = scope.get<TokenManager>()
        val application = scope.androidApplication()
        AuthInterceptor(manager, application)
    }

    /**
     * OkHttp calls this authenticator after a 401 on the auth client, and it works through the
     * same TokenManager type as AuthInterceptor.
     */
    val tokenAuthenticator = { scope: Scope, _: ParametersHolder ->
        TokenAuthenticator(scope.get<TokenManager>())
    }

    /**
     * Has no constructor dependencies and is added only to the auth client.
     */
    val headerInterceptor = { _: Scope, _: ParametersHolder ->
        HeaderInterceptor()
    }

    /**
     * Created with no arguments, and installed in both clients after the other application
     * interceptors.
     */
    val debugInterceptor = { scope: Scope, _: ParametersHolder ->
        scope.androidApplication()
        DebugInterceptor()
    }

    /**
     * A default Gson with no custom adapters or naming policy.
     */
    val gson = { _: Scope, _: ParametersHolder ->
        GsonBuilder().create()
    }

    /**
     * Uses the Gson registered in the scope, so adapters added there apply to every body
     * authRetrofit converts.
     */
    val gsonConverterFactory = { scope: Scope, _: ParametersHolder ->
        GsonConverterFactory.create(scope.get<Gson>())
    }

    /**
     * Requires an OkHttpClient registered under named("auth"); the base URL comes from the
     * base_endpoint string resource, and Retrofit rejects it unless its path ends with a slash.
     */
    val authRetrofit = { scope: Scope, _: ParametersHolder ->
        val context: Context = scope.androidApplication()
        val client = scope.get<OkHttpClient>(named("auth"))
        val converterFactory = scope.get<GsonConverterFactory>()
        Retrofit.Builder()
            .client(client)
            .baseUrl(context.getString(R.string.base_endpoint))
            .addConverterFactory(converterFactory)
            .build()
    }

    /**
     * The KronosClock created here is what timeProvider and tokenManager resolve.
     */
    val kronosClock = { scope: Scope, _: ParametersHolder ->
        AndroidClockFactory.createKronosClock(scope.androidApplication())
    }

    /**
     * Gets the Application and the ProjectRepository binding.
     */
    val saveManager = { scope: Scope, _: ParametersHolder ->
        val application = scope.androidApplication()
        SaveManager(application, scope.get<ProjectRepository>())
    }

    /**
     * Built with AppPreferences and ImageUtils, unlike exportSession below, which takes
     * ProjectRepository as its third argument.
     */
    val exportManager = { scope: Scope, _: ParametersHolder ->
        val application = scope.androidApplication()
        val preferences = scope.get<AppPreferences>()
        val repository = scope.get<ImageUtils>()
        ExportManager(application, preferences, repository)
    }

    /**
     * Same dependencies as exportManager except that the third argument is ProjectRepository.
     */
    val exportSession = { scope: Scope, _: ParametersHolder ->
        val application = scope.androidApplication()
        val preferences = scope.get<AppPreferences>()
        val repository = scope.get<ProjectRepository>()
        ExportSession(application, preferences, repository)
    }

    /**
     * Constructs the same ProjectRepository type as the binding saveManager resolves, here from
     * the context alone.
     */
    val mediaStoreHelper = { scope: Scope, _: ParametersHolder ->
        MediaStoreHelper(scope.androidContext())
    }

    /**
     * Context is resolved with get rather than androidContext, so a Context binding must exist in
     * the scope.
     */
    val billingClientManager = { scope: Scope, _: ParametersHolder ->
        val context = scope.get<Context>()
        val preferences = scope.get<AppPreferences>()
        BillingClientManager(context, preferences)
    }

    /**
     * Built solely from AppPreferences, the same binding that billingClientManager and the export
     * definitions resolve.
     */
    val purchaseRepository = { scope: Scope, _: ParametersHolder ->
        PurchaseRepository(scope.get<AppPreferences>())
    }

    // The splash's ads (StartupViewModel): one for the app.
    val adManager = { scope: Scope, _: ParametersHolder ->
        AdManager(scope.androidContext())
    }
}
