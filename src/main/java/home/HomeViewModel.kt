package home

import android.content.Context
import ads.AdManager
import androidx.lifecycle.SavedStateHandle
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import app.imagesave.ProjectRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences

/** The home screen's view model; home's extras are in savedStateHandle. */
class HomeViewModel(
    val savedStateHandle: SavedStateHandle,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
    val projectRepository: ProjectRepository,
    val adsLoader: AdManager,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences)
