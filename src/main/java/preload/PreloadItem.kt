package preload

/**
 * One piece of media that the splash screen fetches ahead of the screens that show it.
 */
sealed class PreloadItem

/**
 * An image and up to two more that are shown with it (a before, during and after set).
 */
class UrlGroupItem(val firstUrl: String, val secondUrl: String?, val thirdUrl: String?) : PreloadItem()

/**
 * A Lottie animation.
 */
class LottieItem(val url: String) : PreloadItem()

/**
 * A single image.
 */
class UrlItem(val url: String) : PreloadItem()
