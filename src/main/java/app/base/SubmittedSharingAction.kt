/*
 * Shares two instances selected by index. Index 0 stores submitted_sharing as true and returns
 * Unit. Any other index returns whatever AppConfig.fetch() returns.
 */
package app.base

import core.AppContext
import app.imagesave.AppConfig
import util.SnapEditPrefs as AppPrefs

class SubmittedSharingAction private constructor(
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                AppPrefs.putBooleanPref(
                    AppContext.get(),
                    "submitted_sharing",
                    true
                )
                Unit
            }
            else -> AppConfig.fetch()
        }
    }

    companion object {

        val resetSharingFlag = SubmittedSharingAction(0)
        val fetchConfig = SubmittedSharingAction(1)
    }
}
