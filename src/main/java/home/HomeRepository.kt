package home

import network.AppPreferences

/**
 * The store the editor's view model keeps as its params store; one per app, over the preferences.
 */
class HomeRepository(val preferences: AppPreferences)
