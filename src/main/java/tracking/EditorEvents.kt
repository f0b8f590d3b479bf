/*
 * Wraps an analytics event name so it can be built now and logged later with an empty parameter
 * bundle.
 */
package tracking

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** The layer editor's analytics events. */
object EditorEvents {
    class Event(val name: String) {
        fun log() = Firebase.analytics.logEvent(name, Bundle())
    }

    fun event(name: String) = Event(name)
}
