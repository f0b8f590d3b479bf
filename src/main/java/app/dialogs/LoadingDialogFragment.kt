/*
 * Shows a loading dialog with a spinning icon and an optional line of text. When the arguments
 * carry more than one title, the text cycles through them every 1.5 seconds for as long as the
 * view lives. canDismiss is read once, when the view is created, so it must be set before the
 * dialog is shown. Dimming behind the window is removed in onStart, after the base class has shown
 * the dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.delegates.preferenceKey
import ixvelio.app.remove.databinding.DialogLoadingBinding
import app.util.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class LoadingDialogFragment: DialogFragment() {

    var dialogTitle by preferenceKey("", "dialog_title")
    var canDismiss by preferenceKey(false, "cancelable")
    private val binding by lazy { DialogLoadingBinding.inflate(layoutInflater) }

    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read only here, so changing canDismiss after the view exists has no effect on
        // cancelability.
        isCancelable = canDismiss
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the window exists and the screen behind stays undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null or the key is missing, the list is empty and the text view is
        // hidden.
        val titles = arguments?.getStringArrayList("dialog_title") ?: emptyList()
        binding.vContent.run {
            visibility = if (titles.isNotEmpty()) View.VISIBLE else View.GONE
            text = titles.firstOrNull() ?: ""
        }
        if (titles.size > 1) {
            // Cycle through the titles every 1.5 seconds while the view is alive
            viewLifecycleOwner.lifecycleScope.launch {
                while (isActive) {
                    delay(1500)
                    binding.vContent.text = titles.run {
                        // The next title is found from the text shown now. With [A, B, C] and C
                        // shown, index 2 equals size - 1, so it wraps to A. If the text is not
                        // found, indexOf gives -1, and -1 + 1 selects the first title. With
                        // duplicate titles, indexOf gives the first match, so the cycle restarts
                        // from there.
                        val index = indexOf(binding.vContent.text.toString())
                        if (index < size - 1) {
                            get(index + 1)
                        } else first()
                    }
                }
            }
        }
        binding.iconView.startAnimation(AppUtils.createRotateAnimation())
    }
}
