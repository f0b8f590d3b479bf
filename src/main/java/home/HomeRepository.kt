package home

import app.network.safeApiCall
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.network.model.CustomResult
import network.AppPreferences

/**
 * The store the editor's view model keeps as its params store; one per app, over the preferences.
 */
class HomeRepository(val preferences: AppPreferences) {

    /** One page of the home feed's template categories; an empty cursor asks for the first page. */
    suspend fun fetchHomeCategories(page: String): CustomResult<MelvoVanHomeCategoryResponse> =
        safeApiCall { preferences.getHomeCategories(page.ifEmpty { null }) }

    /** The category [id] with all of its templates. */
    suspend fun fetchCategory(id: String): CustomResult<MelvoVanHomeCategoryResponse> =
        safeApiCall { preferences.getCategory(id) }

    /** A page of template categories from the given categories URL, wrapped as safeApiCall does. */
    suspend fun fetchCategories(url: String) = safeApiCall { preferences.getCategories(url) }
}
