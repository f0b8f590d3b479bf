package ixvelio.app.remove.screen.skywizard

/** The sky wizard's rewarded-ad answer: a watched ad saves; else a warning says it wasn't watched to the end. */
class SkyWizardObserver(private val activity: SkyWizardActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(watched: Boolean) {
        if (watched) activity.getViewModel().save() else activity.showWatchAdsToast()
    }
}
