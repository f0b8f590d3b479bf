/*
 * Shows a centered, padded text dialog holding the title passed to show, then lets
 * DismissAfterDelay close it. show puts the title in the arguments bundle, which the fragment
 * keeps when it is recreated, and onCreateView reads it back. The dismiss job runs in the view's
 * lifecycle scope, so it is cancelled if the view is destroyed first.
 */
package anime.result

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

/** The short "saved" notice after a save: its title alone, closed by [DismissAfterDelay]. */
class SavedImagePopup : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built; STYLE_NO_TITLE leaves
        // out the title bar.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = requireArguments().getString("title").orEmpty()
            gravity = Gravity.CENTER
            // 24 dp in pixels, for example 72 px at density 3.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { DismissAfterDelay(this@SavedImagePopup).run() }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, title: String) {
            SavedImagePopup().apply { arguments = bundleOf("title" to title) }
                .show(fragmentManager, "SavedImagePopup")
        }
    }
}
