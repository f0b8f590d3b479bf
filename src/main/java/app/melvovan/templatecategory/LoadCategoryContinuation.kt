/*
 * Loads one category into the view model. It shows the passed copy first, then swaps in the
 * fetched version if the IO call succeeds, and ends loading after a short pause.
 */
package app.melvovan.templatecategory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.toCategoryList
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import app.melvovan.templatecategory.ProSubscriptionViewModel as TemplateCategoryViewModel

fun TemplateCategoryViewModel.loadCategory(category: MelvoVanHomeTemplateCategory) {
    viewModelScope.launch {
        // Seeds the list with the passed category so the screen has content before the network
        // answers.
        categories.update {
            category.toCategoryList()
        }
        setLoading(false)
        val id = category.id
        val response = withContext(Dispatchers.IO) {
            homeRepository.fetchCategory(id)
        }
        // On failure the seeded list stays in place, and a null data field on success gives an
        // empty list.
        if (response is CustomResult.Success) {
            categories.update {
                (response.data as MelvoVanHomeCategoryResponse).data ?: listOf()
            }
        }
        delay(200)
        finishLoading()
    }
}
