/*
 * Shows an error dialog that cannot be cancelled and has a single dismiss button. The layout's own
 * image and text are kept unless errorType is API. In that case onViewCreated swaps in the
 * server-error image, title and body.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ErrorDialogBinding
import ixvelio.app.remove.R

class NetworkErrorDialog: DialogFragment() {

    private val binding by lazy { ErrorDialogBinding.inflate(layoutInflater) }

    /**
     * Exposed as a plain field for Java callers. It must be set before the view is created,
     * because only onViewCreated reads it.
     */
    @JvmField var errorType = ErrorType.INTERNET

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than API leaves the content defined in the layout unchanged.
        if (errorType == ErrorType.API) {
            binding.image.setImageResource(R.drawable.ic_server_error)
            binding.title.text = getString(R.string.popup_error_unknown_title)
            binding.body.text = getString(R.string.popup_error_unknown_body)
        }
        binding.button.setOnClickListener {
            dismiss()
        }
    }
}
