/*
 * Shows a centered dialog that cannot be cancelled, with a title, a message and two buttons, all
 * configured through public fields before it is shown. onViewCreated copies the texts into the
 * lazily inflated binding. It routes the buttons to DialogButtonListener with index 0 for positive
 * and 1 for negative.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TextDialogBinding
import ixvelio.app.remove.R

class TextDialogFragment : DialogFragment() {

    /**
     * Read once in onViewCreated, so changing these afterwards does not update the shown text.
     */
    @JvmField var titleText: String = ""
    @JvmField var positiveText: String = ""
    @JvmField var negativeText: String = ""
    @JvmField var messageText: String = ""

    @JvmField
    var onPositiveClick: (() -> Unit)? = null
    @JvmField
    var onNegativeClick: (() -> Unit)? = null

    /**
     * Inflated once, on first access, from the fragment's layoutInflater.
     */
    val binding: TextDialogBinding by lazy {
        TextDialogBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setBackgroundDrawableResource((R.drawable.bg_rounded_action_sheet))
        // Back presses and outside touches cannot dismiss the dialog.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title hides the title view entirely instead of leaving a blank row.
        if (titleText.isNotEmpty()){
            binding.titleTextView.text = titleText
        }else{
            binding.titleTextView.visibility = View.GONE
        }

        binding.positiveTextView.text = positiveText
        binding.negativeTextView.text = negativeText
        binding.messageTextView.text = messageText
        binding.positiveButton.setOnClickListener(DialogButtonListener(this,0))
        binding.negativeButton.setOnClickListener(DialogButtonListener(this,1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
