package util

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.imagesave.AppConfig
import app.media.dataStore
import core.AppContext
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The app's settings, kept in the "snap-edit-prefs" DataStore. Each call reads or writes it
 * before returning.
 */
object SnapEditPrefs {
    private fun <T> read(context: Context, key: Preferences.Key<T>): T? =
        runBlocking { context.dataStore.data.first()[key] }

    private fun <T> write(context: Context, key: Preferences.Key<T>, value: T) {
        runBlocking { context.dataStore.edit { it[key] = value } }
    }

    @JvmStatic
    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean =
        read(context, booleanPreferencesKey(key)) ?: defaultValue

    @JvmStatic
    fun putBooleanPref(context: Context, key: String, value: Boolean) = write(context, booleanPreferencesKey(key), value)

    @JvmStatic
    fun getStringPref(context: Context, key: String): String? = read(context, stringPreferencesKey(key))

    @JvmStatic
    fun getLongPref(context: Context, key: String): Long = read(context, longPreferencesKey(key)) ?: 0L

    @JvmStatic
    fun putLongPref(value: Long, context: Context, key: String) = write(context, longPreferencesKey(key), value)

    /**
     * The install referrer, read back under "REFERRER".
     */
    @JvmStatic
    fun saveReferrer(referrer: String) = write(AppContext.get(), stringPreferencesKey("REFERRER"), referrer)

    /**
     * Stores the daily save counter as JSON under "SAVE_COUNTER".
     */
    @JvmStatic
    fun saveCounter(counter: SaveCounter) =
        write(AppContext.get(), stringPreferencesKey("SAVE_COUNTER"), AppConfig.gson.toJson(counter))
}
