package home

import app.network.safeApiCall
import network.AppPreferences

/**
 * The store the editor's view model keeps as its params store; one per app, over the preferences.
 */
class HomeRepository(val preferences: AppPreferences) {
    /** A page of template categories from the given categories URL, wrapped as safeApiCall does. */
    suspend fun fetchCategories(url: String) = safeApiCall { preferences.getCategories(url) }
}
