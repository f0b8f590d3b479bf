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

/**
 * The template feed's view models: the templates come from [homeRepository].
 */
open class BaseHomeViewModel(
    val homeRepository: HomeRepository,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    /** The template categories loaded so far, page after page. */
    val categories = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())

    /** The cursor of the page to load next; null before the first page and after the last one. */
    var nextPage: String? = null

    /** What the template screens show: the loaded categories, or the error that stopped loading. */
    val categoryUiState = MutableStateFlow(CategoryUiState())

    private var loadJob: Job? = null

    /** Loads the next page of categories; a load still running is not started twice. */
    fun loadCategories() {
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch { loadHomeCategories() }
    }

    /** The list reached its end: the next page loads, when the backend gave one. */
    fun loadMoreCollection() {
        if (nextPage != null) loadCategories()
    }

    /** The retry of a failed load: the error is cleared and the page is asked for again. */
    fun reload() {
        categoryUiState.update { it.copy(error = null) }
        loadCategories()
    }

    fun showError(error: BackgroundEvent) {
        setLoading(false)
        categoryUiState.update { it.copy(error = error) }
    }

    /** Shows the categories loaded so far and ends the loading. */
    fun updateUi() {
        setLoading(false)
        categoryUiState.update { CategoryUiState(categoryData = categories.value) }
    }

    fun finishLoading() {
        setLoading(false)
    }
}

/** The template screens' state: the categories to show, or the error that stopped the loading. */
data class CategoryUiState(
    val categoryData: List<MelvoVanHomeTemplateCategory> = emptyList(),
    val error: BackgroundEvent? = null,
)
