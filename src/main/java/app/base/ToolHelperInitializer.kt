package app.base

import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The SubscriptionViewModel from Koin, kept in the activity's view model store. */
class ToolHelperInitializer(private val activity: BaseToolActivity, val kind: Int) : () -> SubscriptionViewModel {
    override fun invoke(): SubscriptionViewModel = activity.getViewModel()
}
