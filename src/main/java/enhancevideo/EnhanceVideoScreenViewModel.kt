package enhancevideo

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import data.LocalImageDataSource
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The video enhancer screen's view model as the app's Koin module builds it. */
class EnhanceVideoScreenViewModel(
    context: Context,
    appPreferences: AppPreferences,
    imageUtils: ImageUtils,
    val localImageDataSource: LocalImageDataSource,
    subscriptionRepository: SubscriptionRepository,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, appPreferences)
