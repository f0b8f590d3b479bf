package app.imagesave

import android.app.Application
import network.AppPreferences

/**
 * One export's dependencies; a new one is built for each export.
 */
class ExportSession(
    val application: Application,
    val preferences: AppPreferences,
    val repository: ProjectRepository
)
