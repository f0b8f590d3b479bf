/*
 * Holds the insert sheet's graphics-tab state: categories starts empty and the mutable isLoaded
 * flag starts false, and neither is changed here. loadGraphicItems passes this view model to a
 * GraphicListLoader to do the load. repository is the constructor's preferences under another
 * name.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences

/** The insert-layer sheet's graphics tab (graphics.json), loaded once. */
class GraphicViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {
    val repository: AppPreferences = preferences
    val categories = MutableStateFlow<List<ImageGraphicShape>>(emptyList())
    var isLoaded = false

    suspend fun loadGraphicItems() = GraphicListLoader(this).load()
}
