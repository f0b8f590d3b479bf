package subscription

import androidx.lifecycle.ViewModel
import app.imagesave.SubscriptionManager

/** The premium screens' subscription status, read through the account's SubscriptionManager. */
class SubscriptionStatusViewModel(val subscriptionManager: SubscriptionManager) : ViewModel()
