package home

import app.network.safeApiCall
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.network.model.CustomResult
import network.AppPreferences

/** The template feed's store, over the backend API. */
class HomeRepository(val preferences: AppPreferences) {

    /** An empty cursor asks for the first page. */
    suspend fun fetchHomeCategories(page: String): CustomResult<MelvoVanHomeCategoryResponse> =
        safeApiCall { preferences.getHomeCategories(page.ifEmpty { null }) }

    suspend fun fetchCategory(id: String): CustomResult<MelvoVanHomeCategoryResponse> =
        safeApiCall { preferences.getCategory(id) }

    suspend fun fetchCategories(url: String) = safeApiCall { preferences.getCategories(url) }
}
