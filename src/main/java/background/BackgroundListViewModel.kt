package background

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The background list's view model as the app's Koin module builds it. */
class BackgroundListViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    api: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, api)
