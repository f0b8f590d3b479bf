/*
 * A centred dialog for entering a custom width and height. Apply stays disabled until both fields
 * pass isValidDimension (100 to 4032). Apply parses both fields into an AspectRatio and posts it
 * under the "CustomSizeDialogFragment" result key with "data". Cancel and Apply both dismiss the
 * dialog and log a Firebase event named from the dialogTag's tag. A first-time tracking event is
 * sent once the view is set up.
 */
package app.template.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.media.dpToPx
import app.delegates.preferenceKey
import app.onboarding.UiHelpers
import app.ui.binding.DialogTemplateCustomSizeBinding
import app.ui.onClick as setOnSingleClickListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class CustomSizeDialog : DialogFragment() {
    companion object {
        /** The result's key for the chosen AspectRatio. */
        const val RESULT_MODEL = "data"
    }

    /**
     * Delegated to preferenceKey with "RESIZE" and "trackingPrefix". It is passed into the
     * ColorPickerDialog below.
     */
    var trackingPrefix: String by preferenceKey("RESIZE", "trackingPrefix")

    private lateinit var binding: DialogTemplateCustomSizeBinding

    /**
     * Created lazily on first use. Its tag is used only as the prefix for the analytics event
     * names in this dialog.
     */
    val dialogTag: ColorPickerDialog by lazy {
        ColorPickerDialog(trackingPrefix)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogTemplateCustomSizeBinding.inflate(inflater)
        // With this off, back presses and outside touches do nothing, so only Cancel or Apply can
        // close the dialog.
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This leaves a 32dp margin on each side. For example, a 1080px screen at density 3 gives
        // 1080 - 96 * 2 = 888px.
        val width = resources.displayMetrics.widthPixels - 32f.dpToPx() * 2
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.tvApply.isEnabled = false
        // The message shows the same bounds of 100 and 4032 that isValidDimension checks.
        binding.title.text = getString(R.string.dialog_template_custom_size_message, 100, 4032)

        binding.tvCancel.setOnSingleClickListener {
            dismissAllowingStateLoss()
            val key = dialogTag.tag + "_CLICK_CANCEL"
            Firebase.analytics.logEvent(key, Bundle())
        }

        binding.tvApply.setOnSingleClickListener {
            dismissAllowingStateLoss()
            // toInt depends on Apply being enabled only after both fields passed isValidDimension.
            val width = binding.wEdt.text.toString().toInt()
            val height = binding.hEdt.text.toString().toInt()
            val aspectRatio = AspectRatio(width, height)
            setFragmentResult("CustomSizeDialogFragment", bundleOf("data" to aspectRatio))

            val key = dialogTag.tag + "_CLICK_APPLY"
            Firebase.analytics.logEvent(key, Bundle())
        }
        // Each field has both an after-change and an on-change listener, so every edit runs
        // updateButton twice. The result is the same either way.
        binding.wEdt.doAfterTextChanged {
            updateButton()
        }
        binding.wEdt.doOnTextChanged { _, _, _, _ ->
            updateButton()
        }
        binding.hEdt.doAfterTextChanged {
            updateButton()
        }
        binding.hEdt.doOnTextChanged { _, _, _, _ ->
            updateButton()
        }
        // trackIfFirstTime returns a nullable value, and send runs only when it is non-null.
        UiHelpers.trackIfFirstTime(dialogTag)?.send()
    }

    /**
     * Both fields must be valid for Apply to be enabled. For example, "100" and "4032" pass, but
     * "99" or an empty field keeps it disabled.
     */
    private fun updateButton() {
        binding.tvApply.isEnabled =
            isValidDimension(binding.wEdt.text.toString()) && isValidDimension(binding.hEdt.text.toString())
    }
}
