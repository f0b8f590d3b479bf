/*
 * Holds the app's preferences DataStore, the boolean keys that screens read from it, and a
 * dp-to-pixel conversion. The conversion can be called from Kotlin as an extension or from Java as
 * dpToPxOf.
 */
@file:JvmName("PrefsKt")

package app.media

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Declared at top level, so every Context shares one store with this name.
 */
private val dataStoreDelegate = preferencesDataStore("snap-edit-prefs")

val Context.dataStore by dataStoreDelegate

/** Keys of the store that screens read directly. */
object Setting {
    /** SnapEditPrefs.setPremium's flag. */
    @JvmField
    val key_pro = booleanPreferencesKey("key_pro")

    /** Off until set. */
    @JvmField
    val enable_super_erase = booleanPreferencesKey("enable_super_erase")
}

/**
 * A missing key reads as false.
 */
val Preferences.enableSuperErase: Boolean
    get() = this[Setting.enable_super_erase] ?: false

fun Float.dpToPx(): Int {
    // Uses the system display metrics rather than a given context's. toInt truncates, so 10.7 px
    // becomes 10.
    return TypedValue.applyDimension(1, this, Resources.getSystem().displayMetrics).toInt()
}

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = dp.dpToPx()
