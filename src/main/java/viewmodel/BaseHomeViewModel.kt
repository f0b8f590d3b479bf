package viewmodel

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import home.HomeRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/**
 * The template feed's view models: the templates come from [homeRepository].
 */
open class BaseHomeViewModel(
    val homeRepository: HomeRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
