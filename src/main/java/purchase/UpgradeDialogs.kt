package purchase

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ixvelio.app.remove.R

/** The upgrade dialog of a tool's save gate once its free saves are used up. */
object UpgradeDialogs {
    fun show(fragmentManager: FragmentManager, tool: String, upgrade: () -> Unit) {
        val dialog = UpgradeDialogFragment()
        dialog.upgrade = upgrade
        dialog.show(fragmentManager, "upgrade_$tool")
    }
}

class UpgradeDialogFragment : DialogFragment() {
    var upgrade: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its action: it closes rather than offer a dead button.
        if (upgrade == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.upgrade_title)
            .setMessage(R.string.upgrade_message)
            .setPositiveButton(R.string.upgrade_button) { _, _ -> upgrade?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
