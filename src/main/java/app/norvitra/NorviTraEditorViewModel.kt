package app.norvitra

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The passport editor's view model as the app's Koin module builds it. */
class NorviTraEditorViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
