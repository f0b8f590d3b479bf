package app.share

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.video.enhancer.SaveResultDialogFragment

/**
 * What follows a saved result, chosen by type: 5 (the video enhancer) opens the "saved" sheet for
 * the saved video, from which the user shares it, starts anew or goes home.
 */
class SavedResultAction(private val type: Int, private val activity: FragmentActivity, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        when (type) {
            5 -> SaveResultDialogFragment().apply { arguments = bundleOf("data" to uri) }
                .show(activity.supportFragmentManager, SaveResultDialogFragment.TAG)
        }
    }
}
