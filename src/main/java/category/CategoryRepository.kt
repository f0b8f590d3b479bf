package category

import android.app.Application
import app.imagesave.ImageUtils
import network.AppPreferences

/** The layer editor's categories, read from the backend. */
class CategoryRepository(
    val application: Application,
    val appPreferences: AppPreferences,
    val imageUtils: ImageUtils,
)
