/*
 * Suspends while the super-erase enabled flag is saved through SnapEditPrefs.
 */
package app.settings

import util.SnapEditPrefs

suspend fun SaveSettingCoroutine(enabled: Boolean) {
    SnapEditPrefs.saveSuperEraseEnabled(enabled)
}
