/*
 * Runs background removal off the main thread and publishes the raw result. It then refreshes the
 * UI, waiting 1.5 seconds first only when the home tutorial pref is set.
 */
package nu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import core.AppContext
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import util.SnapEditPrefs

suspend fun RemoveBackgroundViewModel.removeBackground(
    item: MelvoVanRemoveBackgroundItem
) {
    setLoading(true)
    val result = withContext(Dispatchers.IO) {
        imageRepository.removeBackgroundImage(
            editingUri = item.editingUri,
            editingMaskUri = item.editingMaskUri,
            objectRect = item.objectRect,
            label = item.label
        )
    }
    _resultState.update { result }
    // An unset pref reads as false, so no delay is applied.
    val isTutorialShown = SnapEditPrefs.getBooleanPref(AppContext.get(), "IS_HOME_TUTORIAL_SHOWN", false)
    if (isTutorialShown) {
        delay(1500)
    }
    updateUi()
}
