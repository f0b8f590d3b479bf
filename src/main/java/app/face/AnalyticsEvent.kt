package app.face

import android.util.Log

/** A named analytics event; invoking it logs it. */
class AnalyticsEvent(val name: String) {
    operator fun invoke() {
        Log.i("Analytics", name)
    }
}
