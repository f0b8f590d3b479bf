package editor

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import category.CategoryRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/**
 * The layer editor, with its categories.
 */
class LayerEditorViewModel(
    val categoryRepository: CategoryRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
