/*
 * On each lifecycle start it observes, launches resetDailyLimit in the application's appScope,
 * passing the application itself.
 */
package ixvelio.app.remove

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class HandleResetDailyLimitObserver(val app: IxveLioApplication) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        app.appScope.launch {
            app.resetDailyLimit(app)
        }
    }
}
