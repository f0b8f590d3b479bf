package app.imagesave

import android.content.Context
import network.AppPreferences

/**
 * The backend's enhance calls with the context their temp files are written in.
 */
class EnhanceService(
    val context: Context,
    val apiService: AppPreferences,
)
