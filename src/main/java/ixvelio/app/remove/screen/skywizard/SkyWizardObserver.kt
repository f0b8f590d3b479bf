package ixvelio.app.remove.screen.skywizard

/**
 * The sky wizard's answer to its rewarded-ad event (the tier sheet's Standard choice, kind 0): a
 * watched ad saves, as a purchase from the Pro choice does; else a warning tells the user the ad
 * wasn't watched to the end.
 */
class SkyWizardObserver(private val activity: SkyWizardActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(watched: Boolean) {
        if (watched) activity.getViewModel().save() else activity.showWatchAdsToast()
    }
}
