/*
 * Shows a confirmation dialog that cannot be cancelled. Its left button only dismisses it. Its
 * right button dismisses it and then runs callback, if one is set.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.databinding.DialogConfirmBinding
import ixvelio.app.remove.R

class ConfirmDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val binding by lazy { DialogConfirmBinding.inflate(layoutInflater) }

    /**
     * Runs after the right button dismisses the dialog. Null means that button only closes it.
     */
    var callback: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is styled here, before the view is returned, so the rounded background is in
        // place when the dialog first appears.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Back presses and outside taps do not close the dialog, so only the two buttons can.
        isCancelable = false
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.leftList.setOnClickListener { dismiss() }
        binding.rightList.setOnClickListener { dismiss(); callback?.invoke() }
    }
}
