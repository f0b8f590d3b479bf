/*
 * Reads app settings from Firebase Remote Config on each call, so values follow the last activated
 * fetch. Boolean and string keys are read directly; JSON keys are parsed with Gson into typed
 * models and fall back to a default, and several getters are other names for the same key. New
 * server values show only after fetch or load completes; until then the active or default values
 * are read.
 */
package app.imagesave

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.DimensionConfig
import ixvelio.app.remove.data.EditorConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.HomeBannerItemConfig
import ixvelio.app.remove.data.HomeBannersConfig
import ixvelio.app.remove.data.OnboardingPlanConfig
import ixvelio.app.remove.data.OneDeviceConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.VersionConfig
import ixvelio.app.remove.data.VideoEnhancerConfig
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
import ixvelio.app.remove.norvitra.data.NorviTraPreviewConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import util.SnapEditPrefs

/**
 * The app's settings from Firebase Remote Config (defaults in res/xml/remote_config_defaults.xml).
 * JSON settings are parsed on each read; a missing or unparsable value gives the model's default.
 */
object AppConfig {
    /**
     * One Gson instance is shared and exposed to Java as a plain static field.
     */
    @JvmField
    val gson = Gson()

    /**
     * Every getter goes through this and so reads the currently active values.
     */
    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * An absent key reads as false.
     */
    @JvmStatic
    fun isAdsEnabled(): Boolean = remoteConfig().getBoolean("IS_ADS_ENABLED")

    /** Whether the editor asks for the image quality before it opens a picked image. */
    @JvmStatic
    fun isEnabled(): Boolean = remoteConfig().getBoolean("IS_QUALITY_DIALOG_ENABLED")

    /**
     * Gson returns null for null or empty input, and malformed JSON throws JsonSyntaxException, a
     * JsonParseException, so that case also gives null.
     */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }

    /**
     * Example: a value that is empty or fails to parse returns default instead.
     */
    private fun <T> read(key: String, type: Class<T>, default: T): T =
        fromJson(type, remoteConfig().getString(key)) ?: default

    /**
     * The task's Boolean is true when fetched values were activated, and false when the active
     * ones were already current.
     */
    @JvmStatic
    fun fetch(): Task<Boolean> = remoteConfig().fetchAndActivate()

    /** Returns once the fetch has ended, whether it succeeded or not. */
    suspend fun load() {
        // The listener resumes on success and on failure alike, so the caller never learns the
        // fetch's outcome.
        suspendCancellableCoroutine { continuation ->
            fetch().addOnCompleteListener { continuation.resume(Unit) }
        }
    }

    /** Request timeouts, JWT duration, watermark, versions. */
    @JvmStatic
    fun getConfig(): FetchConfig = read("FETCH_CONFIG", FetchConfig::class.java, FetchConfig.defaultConfig)

    /**
     * This and the next two are other names for getConfig; each call parses FETCH_CONFIG again.
     */
    @JvmStatic
    fun getSettings(): FetchConfig = getConfig()

    @JvmStatic
    fun getAppSettings(): FetchConfig = getConfig()

    @JvmStatic
    fun settings(): FetchConfig = getConfig()

    /**
     * Depends only on the subscription and not on remote config: non-subscribers get the
     * watermark.
     */
    @JvmStatic
    fun canShowWatermark(): Boolean = !SnapEditPrefs.isSubscriptionValid()

    @JvmStatic
    fun isWatermarkAllowed(): Boolean = canShowWatermark()

    /** Status 1: a new version, 2: a forced update; null when none is set. */
    @JvmStatic
    fun getVersionConfig(): VersionConfig? =
        fromJson(VersionConfig::class.java, remoteConfig().getString("VERSION_CONFIG"))

    /**
     * Falls back to VideoEnhancerConfig.default when the value is missing or invalid.
     */
    @JvmStatic
    fun getEnhanceVideoConfig(): VideoEnhancerConfig =
        read("VIDEO_ENHANCER_CONFIG", VideoEnhancerConfig::class.java, VideoEnhancerConfig.default)

    @JvmStatic
    fun pickerConfig(): VideoEnhancerConfig = getEnhanceVideoConfig()

    /** The template home's settings. */
    @JvmStatic
    fun config(): MelvoVanHomeConfig = read("SNAP_BG_HOME_CONFIG", MelvoVanHomeConfig::class.java, MelvoVanHomeConfig())

    @JvmStatic
    fun getMelvoVanHomeConfig(): MelvoVanHomeConfig = config()

    /**
     * Falls back to EnhanceImageConfig.defaultConfig.
     */
    @JvmStatic
    fun imageSizeConfig(): EnhanceImageConfig =
        read("ENHANCE_IMAGE_CONFIG", EnhanceImageConfig::class.java, EnhanceImageConfig.defaultConfig)

    @JvmStatic
    fun currentConfig(): EnhanceImageConfig = imageSizeConfig()

    /**
     * Falls back to a DailyLimitUsageConfig built with no arguments.
     */
    @JvmStatic
    fun getLimitConfig(): DailyLimitUsageConfig =
        read("DAILY_LIMIT_USAGE_CONFIG", DailyLimitUsageConfig::class.java, DailyLimitUsageConfig())

    @JvmStatic
    fun current(): DailyLimitUsageConfig = getLimitConfig()

    /**
     * Returns the raw LOCAL_EDITOR string unparsed, empty when the key isn't set.
     */
    @JvmStatic
    fun getPresets(): String = remoteConfig().getString("LOCAL_EDITOR")

    @JvmStatic
    fun presets(): String = getPresets()

    /**
     * Parses the same LOCAL_EDITOR key as an EditorConfig and takes EditorConfig.Default's
     * maxBitmapDimension when it can't.
     */
    @JvmStatic
    fun getMaxDimension(): Int =
        read("LOCAL_EDITOR", EditorConfig::class.java, EditorConfig.Default).maxBitmapDimension

    /**
     * Always 1280, the size used when a dimension config is missing.
     */
    @JvmStatic
    fun defaultDimension(): Int = DEFAULT_DIMENSION

    @JvmStatic
    fun removeBgConfig(): DimensionConfig = dimensionConfig("REMOVE_BG_IMAGE_CONFIG")

    /**
     * A property getter, so each access parses RESTORATION_IMAGE_CONFIG again.
     */
    @JvmStatic
    val sizeConfig: DimensionConfig
        get() = dimensionConfig("RESTORATION_IMAGE_CONFIG")

    @JvmStatic
    val current: DimensionConfig
        get() = dimensionConfig("PASSPORT_MAKER_IMAGE_CONFIG")

    /**
     * A missing or invalid value gives 1280 by 1280.
     */
    private fun dimensionConfig(key: String): DimensionConfig =
        read(key, DimensionConfig::class.java, DimensionConfig(DEFAULT_DIMENSION, DEFAULT_DIMENSION))

    @JvmStatic
    fun skyConfig(): SkyWizardConfig =
        read("SKY_WIZARD_CONFIG", SkyWizardConfig::class.java, SkyWizardConfig(DEFAULT_DIMENSION, DEFAULT_DIMENSION, null))

    @JvmStatic
    fun oneDeviceConfig(): OneDeviceConfig =
        read("ONE_DEVICE_CONFIG", OneDeviceConfig::class.java, OneDeviceConfig.default)

    /**
     * Null, not a default, when the value is absent or invalid.
     */
    @JvmStatic
    fun getOnboardingPlanConfig(): OnboardingPlanConfig? =
        fromJson(OnboardingPlanConfig::class.java, remoteConfig().getString("ONBOARDING_PLAN_CONFIG"))

    @JvmStatic
    fun profilePhotoConfig(): ProfilePhotoConfig =
        read("PROFILE_PHOTO_CONFIG", ProfilePhotoConfig::class.java, ProfilePhotoConfig(null, null, null))

    @JvmStatic
    fun getProfilePhotoConfig(): ProfilePhotoConfig = profilePhotoConfig()

    /**
     * False when the profile photo config has no passportFlow.
     */
    @JvmStatic
    fun isPassportFlow(): Boolean = profilePhotoConfig().passportFlow ?: false

    /**
     * Each read of this property builds a new Lazy, so the parsed value is kept only by a caller
     * that holds on to the returned Lazy.
     */
    @JvmStatic
    val norviTraEditorConfig: Lazy<NorviTraEditorConfig> get() = lazy {
        read("PASSPORT_MAKER_EDITOR_CONFIG", NorviTraEditorConfig::class.java, NorviTraEditorConfig())
    }

    @JvmStatic
    val norviTraPreviewConfig: Lazy<NorviTraPreviewConfig> get() = lazy {
        read("PASSPORT_MAKER_PREVIEW_CONFIG", NorviTraPreviewConfig::class.java, NorviTraPreviewConfig())
    }

    /**
     * An empty banner list when the value is missing or invalid.
     */
    @JvmStatic
    fun items(): List<HomeBannerItemConfig> =
        read("HOME_BANNERS_CONFIG", HomeBannersConfig::class.java, HomeBannersConfig(emptyList())).banners

    private const val DEFAULT_DIMENSION = 1280

    /**
     * Parsed as a JSON array; a missing or invalid value gives an empty list.
     */
    fun getResizeTemplates(): List<Template> =
        fromJson(Array<Template>::class.java, remoteConfig().getString("RESIZE_TEMPLATES"))?.toList() ?: emptyList()

    /**
     * Parsed again on each access.
     */
    val templates: List<Template> get() = getResizeTemplates()

    /** In the premium screen's order; null when the value can't be read. */
    @JvmStatic
    fun getPremiumPlans(): List<PremiumPlan>? =
        fromJson(Array<PremiumPlan>::class.java, remoteConfig().getString("PREMIUM_PLANS"))?.toList()

    /**
     * All ItemKey entries in declaration order, not read from remote config.
     */
    @JvmStatic
    fun getServices(): List<service.ItemKey> = service.ItemKey.entries

    @JvmStatic
    fun getServiceConfigs(): List<service.ItemKey> = getServices()

    /**
     * Null when LIMITED_DEAL_CONFIG is absent or invalid.
     */
    @JvmStatic
    fun getLimitedDealConfig(): ixvelio.app.remove.data.LimitedDealConfig? =
        fromJson(ixvelio.app.remove.data.LimitedDealConfig::class.java, remoteConfig().getString("LIMITED_DEAL_CONFIG"))
}
