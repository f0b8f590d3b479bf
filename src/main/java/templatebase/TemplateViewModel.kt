package templatebase

import android.content.Context
import app.imagesave.ImageUtils
import home.HomeRepository
import image.ImageRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences
import viewmodel.BaseHomeViewModel

/** The template home's templates, from the home repository and their images. */
class TemplateViewModel(
    homeRepository: HomeRepository,
    val imageRepository: ImageRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : BaseHomeViewModel(homeRepository, imageUtils, subscriptionRepository, context, preferences)
