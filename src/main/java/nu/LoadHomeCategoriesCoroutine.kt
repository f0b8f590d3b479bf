/*
 * Loads one page of home categories into the view model. When offline it reports a NetworkError
 * and fetches nothing. On success it appends categories whose ids are new and refreshes the UI
 * after one second. On error it restores the page cursor so the same page is requested again.
 */
package nu

import error.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import core.AppContext
import app.util.isNetworkAvailable
import ixvelio.app.remove.network.model.CustomResult
import viewmodel.BaseHomeViewModel as AddStockPhotoCoroutine

suspend fun AddStockPhotoCoroutine.loadHomeCategories(
) {
    val networkAvailable = AppContext.get().isNetworkAvailable()
    if (!networkAvailable) {
        showError(NetworkError())
        return
    }
    setLoading(true)
    val page = nextPage ?: ""
    // The cursor is cleared while the request runs and set again from the response or the saved
    // page.
    nextPage = null
    val result = withContext(Dispatchers.IO) {
        homeRepository.fetchHomeCategories(page)
    }
    if (result is CustomResult.Success) {
        nextPage = result.data.nextPage
        val currentData = categories.value.toMutableList()
        // With existing ids 1 and 2 and a response of 2 and 3, only 3 is appended.
        val newData = result.data.data.orEmpty().mapNotNull {
            if (currentData.none { item -> item.id == it.id }) {
                it
            } else null
        }

        currentData.addAll(newData)
        categories.update {
            currentData
        }
        delay(1000L)
        updateUi()
    } else if (result is CustomResult.Error) {
        handleError(result)
        nextPage = page
        updateUi()
    }
}
