/*
 * Packages one of four updates to a ScreenMode as a no-argument function, so it can be queued and
 * run later through invoke.
 */
package app.ads

import kotlin.jvm.internal.Lambda

/** Deferred update of [host]; [action] selects which setting from [params] is applied. */
class WebViewSetupAction(
    @JvmField val host: ScreenMode,
    @JvmField val params: SetupParams,
    @JvmField val action: Int
) : Lambda<Unit>(0), () -> Unit {

    fun perform() {
        // Any action besides 0, 1 and 2 applies the "transparent" flag through
        // ScreenMode.applyColor.
        when (action) {
            0 -> host.evaluateJavascript(params.resources.getString("custom_js"))
            1 -> host.setVisible(params)
            2 -> host.setBounds(params)
            else -> ScreenMode.applyColor(host, params.resources.getBoolean("transparent"))
        }
    }

    override fun invoke() {
        perform()
    }
}
