package templatebase

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import home.HomeRepository
import image.ImageRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/**
 * The template home's templates, from the home repository and their images.
 */
class TemplateViewModel(
    val homeRepository: HomeRepository,
    val imageRepository: ImageRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
