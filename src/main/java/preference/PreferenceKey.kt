/*
 * Property delegates that keep a value as a JSON string in the app's string preferences. Each read
 * and each write goes through Gson, and nothing is cached between accesses.
 */
package preference

import app.imagesave.AppConfig
import core.AppContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import util.SnapEditPrefs

/** A property kept in the app's settings under [key] as JSON; [default] until written. */
inline fun <reified T : Any> createPreferenceKey(default: T, key: String): ReadWriteProperty<Any?, T> =
    PreferenceKey(default, key, T::class.java)

/**
 * Gson needs the runtime Class to parse, so the reified factory above passes T::class.java here.
 */
class PreferenceKey<T : Any>(
    private val default: T,
    private val key: String,
    private val type: Class<T>,
) : ReadWriteProperty<Any?, T> {
    // A missing key gives default. A stored JSON "null" makes Gson return null, and that also
    // falls back to default.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        SnapEditPrefs.getStringPref(AppContext.get(), key)?.let { AppConfig.gson.fromJson(it, type) } ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        SnapEditPrefs.putStringPref(AppContext.get(), key, AppConfig.gson.toJson(value))
}
