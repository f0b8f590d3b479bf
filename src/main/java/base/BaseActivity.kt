package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.base.Action

/**
 * The app's screens: the loading dialog they show and the premium screen they open.
 * BaseToolActivity fills in the dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun dismissLoadingDialog()

    /**
     * Shows the loading dialog with message as its title; an empty message shows none.
     */
    abstract fun showLoadingTitles(message: String)

    /**
     * Opens the premium plans; premiumOrigin tells the screen (and its analytics) where the user
     * came from.
     */
    open fun openPremium(premiumOrigin: String = "") {
        // Named by class so that this base doesn't depend on the premium screen's own classes.
        val intent = Intent().setClassName(this, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
            .putExtra("source", premiumOrigin)
        startActivity(intent)
    }

    /** A one-off action from a fragment's view model; a screen that takes actions overrides this. */
    open fun handleEvent(event: Action) {
    }
}
