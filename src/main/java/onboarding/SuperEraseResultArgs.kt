/*
 * Result-screen navigation arguments, stored in a Bundle as one int under the key "index" so
 * toBundle and fromBundle round-trip.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The result screen's navigation arguments: the demo sample's index (ToResultDirections). */
data class SuperEraseResultArgs(val index: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("index", index) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuperEraseResultArgs {
            bundle.classLoader = SuperEraseResultArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException rather than yielding index 0.
            require(bundle.containsKey("index")) { "Required argument \"index\" is missing and does not have an android:defaultValue" }
            return SuperEraseResultArgs(bundle.getInt("index"))
        }
    }
}
