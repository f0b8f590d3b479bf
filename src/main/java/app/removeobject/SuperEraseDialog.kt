/*
 * Shows a Compose view with the setting_super_erase string and one button.
 * TryNowButtonContent.primary draws the button's label, and a click calls tryNow, which closes the
 * dialog and then starts SuperEraseOnboardingActivity with an explicit intent.
 */
package app.removeobject

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.remove.editor.TryNowButtonContent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity

/** Shown when the super-erase switch is turned on: "try now" opens the super-erase demo. */
class SuperEraseDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.setting_super_erase))
                    Button(onClick = ::tryNow) { with(TryNowButtonContent.primary) { drawLabel() } }
                }
            }
        }

    /** Closes first, as the demo's launcher runs its callback first. */
    fun tryNow() {
        // The context is taken before dismiss() because requireContext() throws
        // IllegalStateException once the fragment is no longer attached, and the intent still
        // needs it afterwards.
        val context = requireContext()
        dismiss()
        context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
    }
}
