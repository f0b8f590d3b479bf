package plugin.hooks

import android.app.Activity

/**
 * Resume hook the home screen calls before super.onResume. Nothing in the app registers work on
 * it, so it has nothing to run.
 */
object ActivityHook {
    @JvmStatic
    fun onResume(activity: Activity) {
    }
}
