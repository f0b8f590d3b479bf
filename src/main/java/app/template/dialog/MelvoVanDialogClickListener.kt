package app.template.dialog

import android.view.View

import androidx.fragment.app.setFragmentResult

import androidx.core.os.bundleOf

/** Click action for the MelvoVan dialog: mode 0 closes it, any other mode reports "try now" and closes it. */
class MelvoVanDialogClickListener(
    val fragment: MelvoVanHomeDialogFragment,
    val mode: Int
    ) : (View) -> Unit {

    /**
     * Mode 0 dismisses without posting a result, so the caller is only notified through the "try
     * now" path.
     */
    override fun invoke(it: View) {
        when (mode) {
            0 -> {
                fragment.dismiss()
            }

            else -> {
                // Posts data=true under the key "MelvoVanHomeDialogFragment"; the listener must
                // register that same key.
                fragment.setFragmentResult(
                    "MelvoVanHomeDialogFragment",
                    bundleOf("data" to true),
                )
                fragment.dismiss()
            }
        }
    }
}
