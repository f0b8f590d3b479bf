/*
 * Routes WebView callbacks by a mode fixed at construction, falling back to BaseWebViewClient for
 * any mode or callback not handled here. Mode 0 alters only resource loading: requests whose URL
 * contains "mraid.js" get the host's script, and other loads go ahead. Mode 1 tracks page state on
 * a SecondaryScreenMode host and sends finished pages and URL decisions to a new PageNavigator; a
 * host of another type makes the cast throw ClassCastException.
 */
package app.ads

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.ByteArrayInputStream

/**
 * Web view client with two modes: mode 0 serves the host's MRAID script for "mraid.js" requests,
 * mode 1 hands page events of a [SecondaryScreenMode] to a [PageNavigator].
 */
open class MraidWebViewClient(@JvmField val host: ScreenMode, @JvmField val mode: Int) : BaseWebViewClient(host, 0) {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, url)
                PageNavigator(host as SecondaryScreenMode).onPageFinished()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            // Mode 1 skips the base handling and only clears the host's pageLoaded flag.
            1 -> (host as SecondaryScreenMode).pageLoaded = false
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    final override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        when (mode) {
            0 -> {
                // Serve the host's MRAID script in place of the requested mraid.js.
                if (request?.url?.toString()?.contains("mraid.js") == true) {
                    val charset = Encodings.utf8
                    // Encoding with the same charset that is declared to WebView keeps the bytes
                    // and their stated encoding in step.
                    val bytes = host.mraidScript.toByteArray(charset)
                    val input = ByteArrayInputStream(bytes)
                    return WebResourceResponse("text/javascript", charset.name(), input)
                }
                // Returning null lets WebView load every other URL normally.
                return null
            }
            else -> return super.shouldInterceptRequest(view, request)
        }
    }

    @Deprecated("Deprecated in Java")
    final override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return when (mode) {
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (mode) {
            1 -> PageNavigator(host as SecondaryScreenMode).handleUrl(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
