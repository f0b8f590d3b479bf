/*
 * Supplies a value chosen by kind: kind 0 yields Unit, and any other kind yields AppUtils.orFalse
 * of the settings' isVideoEnabled(), read fresh on each call.
 */
package app.restoration

import app.imagesave.AppConfig
import app.util.AppUtils

class FlagSupplier(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Unit
        else -> AppUtils.orFalse(AppConfig.settings().isVideoEnabled())
    }

    companion object {
        @JvmField val UNIT_SUPPLIER = FlagSupplier(0)
        @JvmField val VIDEO_FLAG_SUPPLIER = FlagSupplier(1)
    }
}
