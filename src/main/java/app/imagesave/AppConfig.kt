package app.imagesave

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson

/**
 * The app's settings from Firebase Remote Config, with the defaults of
 * res/xml/remote_config_defaults.xml until a fetch succeeds.
 */
object AppConfig {
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Whether ads may be shown at all.
     */
    @JvmStatic
    fun isAdsEnabled(): Boolean = remoteConfig().getBoolean("IS_ADS_ENABLED")
}
