package images

import core.AppContext
import ixvelio.app.remove.R

/** URLs of the template server's images, relative to its root; a sized URL asks for a resized image. */
object ImageUrls {
    val baseUrl: String
        get() = AppContext.get().getString(R.string.base_endpoint)

    /** Null for a blank path. */
    fun build(width: Int, height: Int, path: String?): String? {
        if (path.isNullOrBlank()) return null
        val url = if (path.startsWith("http")) path else baseUrl + path
        return "$url?width=$width&height=$height"
    }
}
