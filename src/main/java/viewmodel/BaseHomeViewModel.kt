/*
 * loadCategories runs loadHomeCategories in viewModelScope, at most one at a time. updateUi,
 * showError and finishLoading each clear the loading flag, and all but finishLoading rewrite
 * categoryUiState.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import error.BackgroundEvent
import home.HomeRepository
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.AppPreferences
import nu.loadHomeCategories

/** The template feed's view models: the templates come from [homeRepository]. */
open class BaseHomeViewModel(
    val homeRepository: HomeRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    val categories = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())

    /** Null before the first page and after the last one. */
    var nextPage: String? = null

    val categoryUiState = MutableStateFlow(CategoryUiState())

    private var loadJob: Job? = null

    /** A load still running is not started twice. */
    fun loadCategories() {
        // isActive is false for a null, finished or cancelled job, so a new load can start once
        // the last one ends.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch { loadHomeCategories() }
    }

    fun loadMoreCollection() {
        // Needs a next page, so it never starts the first load.
        if (nextPage != null) loadCategories()
    }

    fun reload() {
        // The error is cleared before loading, so the state no longer holds it while the new load
        // runs.
        categoryUiState.update { it.copy(error = null) }
        loadCategories()
    }

    fun showError(error: BackgroundEvent) {
        setLoading(false)
        categoryUiState.update { it.copy(error = error) }
    }

    fun updateUi() {
        setLoading(false)
        // Builds a fresh state, so any earlier error is dropped.
        categoryUiState.update { CategoryUiState(categoryData = categories.value) }
    }

    fun finishLoading() {
        setLoading(false)
    }
}

data class CategoryUiState(
    val categoryData: List<MelvoVanHomeTemplateCategory> = emptyList(),
    val error: BackgroundEvent? = null,
)
