package preload

/** Media the splash screen fetches ahead of the screens that show it. */
sealed class PreloadItem

/** A before, during and after set. */
class UrlGroupItem(val firstUrl: String, val secondUrl: String?, val thirdUrl: String?) : PreloadItem()

class LottieItem(val url: String) : PreloadItem()

class UrlItem(val url: String) : PreloadItem()
