/*
 * Waits three seconds, then dismisses the dialog even if its host has already saved state.
 */
package anime.result

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.delay

class DismissAfterDelay(private val dialog: DialogFragment) {
    suspend fun run() {
        // If the calling coroutine is cancelled during this wait, the dismissal is skipped.
        delay(3000)
        dialog.dismissAllowingStateLoss()
    }
}
