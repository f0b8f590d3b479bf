/*
 * The home screen's view model adds only the public imageRepository; the image utilities,
 * subscription repository, context and preferences go straight to SubscriptionViewModel.
 */
package ixvelio.app.remove.melvovan.screen.home

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import image.ImageRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

class MelvoVanHomeViewModel(
    val imageRepository: ImageRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
