/*
 * A cold flow of SaveCounter values whose source depends on mode. Mode 1 reads the counter out of
 * DataStore Preferences. Any other mode takes the source to carry SaveCounter values already and
 * passes each one on only when it differs from the one before.
 */
package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.imagesave.AppConfig
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The stored daily save counter as a flow: mode 1 reads it, mode 2 passes on only changes. */
class PrefsMappedFlow(private val source: Flow<*>, private val mode: Int) : Flow<SaveCounter> {
    override suspend fun collect(collector: FlowCollector<SaveCounter>) {
        // Any mode other than 1 casts each element, so a source of another type fails with
        // ClassCastException when collected.
        when (mode) {
            // A missing SAVE_COUNTER entry gives a counter with all thirteen fields at zero, so
            // collectors never receive null.
            1 -> source.map { prefs ->
                (prefs as Preferences)[stringPreferencesKey("SAVE_COUNTER")]
                    ?.let { AppConfig.gson.fromJson(it, SaveCounter::class.java) }
                    ?: SaveCounter(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
            }.collect(collector)
            else -> source.map { it as SaveCounter }.distinctUntilChanged().collect(collector)
        }
    }
}
