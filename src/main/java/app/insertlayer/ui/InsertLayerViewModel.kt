package app.insertlayer.ui

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/**
 * The layer editor's insert-layer sheet and its tabs (gallery, stock, graphics, collections).
 */
class InsertLayerViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
