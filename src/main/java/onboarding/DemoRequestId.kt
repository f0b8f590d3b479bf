/*
 * Navigation arguments for the demo editor, stored in a Bundle as one int under the key "index".
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The demo editor's navigation arguments: the demo sample's number (ToEditorDirections). */
data class DemoRequestId(val requestId: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("index", requestId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DemoRequestId {
            bundle.classLoader = DemoRequestId::class.java.classLoader
            // A missing key fails with IllegalArgumentException instead of silently reading
            // getInt's default of 0.
            require(bundle.containsKey("index")) { "Required argument \"index\" is missing and does not have an android:defaultValue" }
            return DemoRequestId(bundle.getInt("index"))
        }
    }
}
