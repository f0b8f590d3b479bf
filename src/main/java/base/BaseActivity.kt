package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.base.Action

/** The app's screens: the loading dialog they show and the premium screen they open. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun dismissLoadingDialog()

    /** An empty message shows no dialog. */
    abstract fun showLoadingTitles(message: String)

    /** premiumOrigin tells the screen (and its analytics) where the user came from. */
    open fun openPremium(premiumOrigin: String = "") {
        // Named by class so that this base doesn't depend on the premium screen's own classes.
        val intent = Intent().setClassName(this, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
            .putExtra("source", premiumOrigin)
        startActivity(intent)
    }

    /** A one-off action from a fragment's view model. */
    open fun handleEvent(event: Action) {
    }
}
