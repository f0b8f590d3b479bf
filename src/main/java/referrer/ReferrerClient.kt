/*
 * Wraps the install-referrer client that is stored on the application. Construction builds the
 * client and stores it there. One suspend lambda runs ReferrerStartJob inside its own coroutine
 * scope, and the other starts the connection with a mode-0 listener.
 */
package referrer

import app.referrer.ReferrerStartJob
import app.referrer.ReferrerStateListener
import com.android.installreferrer.api.InstallReferrerClient
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Opens the Play install-referrer connection; the listener's mode says where the referrer goes. */
class ReferrerClient(private val application: IxveLioApplication) {
    init {
        // The client is built in init so that both lambdas find one. A second ReferrerClient
        // replaces the stored client.
        application.referrerClient = InstallReferrerClient.newBuilder(application).build()
    }

    val runReferrerStartJob: suspend () -> Unit = {
        coroutineScope {
            // coroutineScope waits for everything the job launches before the lambda returns.
            @Suppress("UNCHECKED_CAST")
            (ReferrerStartJob(application, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * The safe call skips startConnection if the field has been cleared since init.
     */
    val runDeviceRegistration: suspend () -> Unit = {
        application.referrerClient?.startConnection(ReferrerStateListener(application, 0))
    }
}
