package cache

import ixvelio.app.remove.IxveLioApplication
import java.io.File

/** Files the app keeps in its cache folder. */
object CacheFiles {
    /** A template's rendered thumbnail, saved as the home feed renders it. */
    fun thumbnailFile(name: String): File = File(IxveLioApplication.instance.cacheDir, "$name.png")
}
