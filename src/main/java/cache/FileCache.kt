package cache

import core.AppContext
import java.io.File

/** Files kept in the app's cache folder, by name. */
object FileCache {
    @JvmStatic
    fun getFile(name: String): File = File(AppContext.getContext().cacheDir, name)
}
