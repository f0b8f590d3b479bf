package plugin.hooks

import android.app.Activity

/**
 * Per-activity processing the home screen asks for on resume. Nothing in the app registers a
 * processor, so it has nothing to run.
 */
object ActivityProcessor {
    @JvmStatic
    fun process(activity: Activity) {
    }
}
