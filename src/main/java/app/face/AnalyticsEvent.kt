package app.face

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** A named analytics event; invoking it logs it to Firebase Analytics, as the app's other events are. */
class AnalyticsEvent(val name: String) {
    operator fun invoke() {
        Firebase.analytics.logEvent(name, Bundle())
    }

    fun send() = invoke()
}
