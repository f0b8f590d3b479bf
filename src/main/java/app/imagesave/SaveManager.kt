package app.imagesave

import android.app.Application

/**
 * Saving's shared state, registered as a singleton for the save screens.
 */
class SaveManager(val application: Application, val repository: ProjectRepository)
