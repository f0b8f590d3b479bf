package prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.media.Setting

/** A DataStore edit that stores the Play purchase flag. */
class PremiumFlagEditor(private val premium: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Setting.key_pro] = premium
    }
}
