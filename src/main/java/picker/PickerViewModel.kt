package picker

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The image-source view model Koin registers (as ImageSourceViewModel). */
class PickerViewModel(
    bitmapHandler: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: AppPreferences
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, call)
