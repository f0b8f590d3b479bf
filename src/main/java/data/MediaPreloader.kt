/*
 * Turns each remote-config banner into at most one preload item, taking the first filled field in
 * this order: original image (grouped with its processing and result URLs), single image, then
 * Lottie. Banners with none of these are dropped.
 */
package data

import app.imagesave.AppConfig
import preload.LottieItem
import preload.PreloadItem
import preload.UrlGroupItem
import preload.UrlItem

/** The media that the home banners show, read from the remote config. */
object MediaPreloader {
    fun items(): List<PreloadItem> = AppConfig.items().mapNotNull { banner ->
        val first = banner.originalImageUrl
        when {
            !first.isNullOrEmpty() -> UrlGroupItem(first, banner.processingImageUrl, banner.resultImageUrl)
            !banner.imageUrl.isNullOrEmpty() -> UrlItem(banner.imageUrl)
            !banner.lottieUrl.isNullOrEmpty() -> LottieItem(banner.lottieUrl)
            else -> null
        }
    }
}
