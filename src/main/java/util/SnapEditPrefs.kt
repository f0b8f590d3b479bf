/*
 * Wraps the DataStore in blocking, typed getters and setters keyed by name, so Java and Kotlin
 * callers read and write settings without suspending. All access goes through read and write,
 * which wait on the calling thread. Many public methods only forward to one of the others, and
 * some take the value before the key. Methods with no Context use the application context from
 * AppContext. isValid derives subscription state from three keys and serves both the blocking
 * checks and the observable flow.
 */
package util

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.imagesave.AppConfig
import app.media.Setting
import app.media.dataStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.AppContext
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/** The app's settings, kept in the "snap-edit-prefs" DataStore; each call reads or writes it before returning. */
object SnapEditPrefs {
    /**
     * Takes the first emission of the data flow, which is the current snapshot, and blocks until
     * DataStore has loaded it; null when the key was never written.
     */
    private fun <T> read(context: Context, key: Preferences.Key<T>): T? =
        runBlocking { context.dataStore.data.first()[key] }

    /**
     * edit suspends until the change is persisted, so once this returns a following read sees the
     * new value.
     */
    private fun <T> write(context: Context, key: Preferences.Key<T>, value: T) {
        runBlocking { context.dataStore.edit { it[key] = value } }
    }

    private fun app(): Context = AppContext.get()

    /**
     * An absent key gives defaultValue: with nothing stored, getBooleanPref(ctx, "x", true) is
     * true.
     */
    @JvmStatic
    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean =
        read(context, booleanPreferencesKey(key)) ?: defaultValue

    @JvmStatic
    fun putBooleanPref(context: Context, key: String, value: Boolean) = write(context, booleanPreferencesKey(key), value)

    @JvmStatic
    fun getStringPref(context: Context, key: String): String? = read(context, stringPreferencesKey(key))

    /**
     * 0 when the key was never written, so an unset value and a stored 0 look the same.
     */
    @JvmStatic
    fun getLongPref(context: Context, key: String): Long = read(context, longPreferencesKey(key)) ?: 0L

    /**
     * The value comes first here, unlike in the boolean and string setters.
     */
    @JvmStatic
    fun putLongPref(value: Long, context: Context, key: String) = write(context, longPreferencesKey(key), value)

    @JvmStatic
    fun saveReferrer(referrer: String) = write(AppContext.get(), stringPreferencesKey("REFERRER"), referrer)

    /**
     * Stored as one Gson JSON string rather than as separate keys; a reader has to parse it back.
     */
    @JvmStatic
    fun saveCounter(counter: SaveCounter) =
        write(AppContext.get(), stringPreferencesKey("SAVE_COUNTER"), AppConfig.gson.toJson(counter))

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean = getBooleanPref(context, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = putBooleanPref(context, key, value)

    @JvmStatic
    fun setBooleanPref(context: Context, key: String, value: Boolean) = putBooleanPref(context, key, value)

    @JvmStatic
    fun getIntPref(context: Context, key: String): Int = read(context, intPreferencesKey(key)) ?: 0

    /**
     * Argument order is context, value, key.
     */
    @JvmStatic
    fun putIntPref(context: Context, value: Int, key: String) = write(context, intPreferencesKey(key), value)

    @JvmStatic
    fun getInt(context: Context, key: String): Int = getIntPref(context, key)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) = putIntPref(context, value, key)

    @JvmStatic
    fun getString(context: Context, key: String): String? = getStringPref(context, key)

    @JvmStatic
    fun putStringPref(context: Context, key: String, value: String) = write(context, stringPreferencesKey(key), value)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = putStringPref(context, key, value)

    @JvmStatic
    fun getLong(context: Context, key: String): Long = getLongPref(context, key)

    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) = putLongPref(value, context, key)

    /** Images saved from every tool, for the rating and sharing prompts. */
    @JvmStatic
    fun getSavedImageCount(): Int = getIntPref(app(), "SAVED_IMAGE_COUNT")

    /**
     * Writes the same key getSavedImageCount reads.
     */
    @JvmStatic
    fun saveImageCount(count: Int) = putIntPref(app(), count, "SAVED_IMAGE_COUNT")

    /**
     * The JvmName annotations give Java callers savedImageCount() and savedImageCount(int).
     */
    var savedImageCount: Int
        @JvmName("savedImageCount") get() = getSavedImageCount()
        @JvmName("savedImageCount") set(value) = saveImageCount(value)

    /**
     * This object has no setter for this key.
     */
    @JvmStatic
    fun getSavedEnhanceVideoCount(): Int = getInt(app(), "SAVED_ENHANCE_VIDEO_COUNT")

    @JvmStatic
    fun getLimitedDealCountdownTimeMillis(): Long = getLongPref(app(), "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS")

    /** On until turned off. */
    @JvmStatic
    fun isWatermarkEnabled(): Boolean = getBooleanPref(app(), "enable_watermark", true)

    @JvmStatic
    fun saveSuperEraseEnabled(enabled: Boolean) = write(app(), Setting.enable_super_erase, enabled)

    /** Tools allowed between two interstitials (remote config "AD_FREQUENCY"); 0 shows none, 1 without a value. */
    @JvmStatic
    fun adFrequency(): Int {
        // A static source means the remote config has neither a fetched value nor an in-app
        // default for the key, so 1 is used; otherwise the number is cut to Int, so a remote 3
        // gives 3.
        val value = AppConfig.remoteConfig().getValue("AD_FREQUENCY")
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 1 else value.asLong().toInt()
    }

    /**
     * Setting.key_pro is the key isValid reads as PREMIUM.
     */
    @JvmStatic
    fun setPremium(premium: Boolean) = write(app(), PREMIUM, premium)

    /** Expiry in epoch milliseconds. */
    @JvmStatic
    fun saveSubscriptionActive(active: Boolean) = write(app(), WEB_SUBSCRIPTION_ACTIVE, active)

    /**
     * isValid compares this with System.currentTimeMillis: an expiry before now makes the web
     * subscription count as invalid even while its active flag is true.
     */
    @JvmStatic
    fun saveSubscribeExpireDate(expireDate: Long) = write(app(), WEB_SUBSCRIPTION_EXPIRE_DATE, expireDate)

    @JvmStatic
    fun saveFirebaseJwtToken(token: String) = putStringPref(app(), "FIREBASE_JWT_TOKEN", token)

    @JvmStatic
    fun setSignedIn(signedIn: Boolean) = putBooleanPref(app(), "IS_SIGNED_IN", signedIn)

    @JvmStatic
    fun setTokenExpiredAt(expiredAt: Long) = putLongPref(expiredAt, app(), "SIGN_IN_TOKEN_EXPIRED_AT")

    @JvmStatic
    fun setAccessToken(token: String) = putStringPref(app(), "SIGN_IN_ACCESS_TOKEN", token)

    /** A Play purchase, or an active web subscription not yet expired on the device clock. */
    private fun isValid(prefs: Preferences): Boolean =
        prefs[PREMIUM] == true ||
            (prefs[WEB_SUBSCRIPTION_ACTIVE] == true && (prefs[WEB_SUBSCRIPTION_EXPIRE_DATE] ?: 0L) > System.currentTimeMillis())

    /**
     * One blocking read of the whole snapshot, so all three keys come from the same state.
     */
    @JvmStatic
    fun isSubscriptionValid(): Boolean = runBlocking { isValid(app().dataStore.data.first()) }

    val isSubscriptionValid: Boolean
        @JvmName("subscriptionValid") get() = isSubscriptionValid()

    /**
     * isSubscriptionActive, isPremium and isPurchased all return this same check.
     */
    @JvmStatic
    fun isSubscriptionActive(): Boolean = isSubscriptionValid()

    val isSubscriptionActive: Boolean
        @JvmName("subscriptionActive") get() = isSubscriptionValid()

    @JvmStatic
    fun isPremium(): Boolean = isSubscriptionValid()

    @JvmStatic
    fun isPurchased(): Boolean = isSubscriptionValid()

    /**
     * Re-evaluates isValid only when stored data changes; an expiry date passing without a write
     * emits nothing new.
     */
    @JvmStatic
    fun getCombinedFlow(): Flow<Boolean> = app().dataStore.data.map { isValid(it) }

    @JvmStatic
    fun createCombinedFlow(): Flow<Boolean> = getCombinedFlow()

    @JvmStatic
    fun updateSaveCounter(counter: SaveCounter) = saveCounter(counter)

    /**
     * Reuses the key from Setting, so any code writing Setting.key_pro affects isValid.
     */
    private val PREMIUM = Setting.key_pro
    private val WEB_SUBSCRIPTION_ACTIVE = booleanPreferencesKey("WEB_SUBSCRIPTION_ACTIVE")
    private val WEB_SUBSCRIPTION_EXPIRE_DATE = longPreferencesKey("WEB_SUBSCRIPTION_EXPIRE_DATE")
}
