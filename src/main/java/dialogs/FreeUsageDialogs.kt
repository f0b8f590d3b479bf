/*
 * Shows an alert that offers a free save for a named tool. show stores the tool name in the
 * arguments, and the fragment reads it back to use as the key of its result. The number shown in
 * the message comes from the hosting editor activity's counter.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.base.BaseEditorActivity
import ixvelio.app.remove.R

/** The free-usage dialog of a tool's save gate; "Save" sends an empty fragment result under the tool's name. */
object FreeUsageDialogs {
    fun show(fragmentManager: FragmentManager, tool: String) {
        val dialog = FreeUsageDialogFragment()
        dialog.arguments = bundleOf("tool" to tool)
        // The tag includes the tool name, so each tool's dialog gets its own tag.
        dialog.show(fragmentManager, "free_usage_$tool")
    }
}

class FreeUsageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tool name read here is the key that the Save button's fragment result is sent under.
        val tool = requireArguments().getString("tool").orEmpty()
        // A host that is not a BaseEditorActivity, or a counter value that is not an Int, shows 0.
        val left = (activity as? BaseEditorActivity)?.viewModel?.counter?.value as? Int ?: 0
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.free_usage_title)
            .setMessage(getString(R.string.free_usage_message, left))
            .setPositiveButton(R.string.free_usage_save) { _, _ -> setFragmentResult(tool, Bundle()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
