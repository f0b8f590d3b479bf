package app.face

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Invoking it logs it to Firebase Analytics. */
class AnalyticsEvent(val name: String) {
    operator fun invoke() {
        Firebase.analytics.logEvent(name, Bundle())
    }

    fun send() = invoke()
}
