package app.share

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.video.enhancer.SaveResultDialogFragment

/** Type 5 (the video enhancer) opens the "saved" sheet for the saved video. */
class SavedResultAction(private val type: Int, private val activity: FragmentActivity, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        when (type) {
            5 -> SaveResultDialogFragment().apply { arguments = bundleOf("data" to uri) }
                .show(activity.supportFragmentManager, SaveResultDialogFragment.TAG)
        }
    }
}
