package cutout

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The cut-out screens' tool helper as the app's Koin module builds it. */
class CutoutViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    api: AppPreferences,
    val savedStateHandle: SavedStateHandle,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, api)
