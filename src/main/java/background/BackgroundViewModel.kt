package background

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The background tool's view model as the app's Koin module builds it. */
class BackgroundViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    api: AppPreferences,
    val savedStateHandle: SavedStateHandle,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, api)
