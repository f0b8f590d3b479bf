/*
 * Reads the bundled sky_wizard_backgrounds JSON off the main thread and parses it with Gson into a
 * map from category name to skies. It then writes one EditBackgroundItem per entry into the UI
 * state's backgrounds, and the activity shows one tab per category.
 */
package ixvelio.app.remove.screen.skywizard

import app.imagesave.AppConfig
import app.onboarding.UiHelpers
import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.AppContext
import kotlin.coroutines.Continuation

/** Loads the bundled skies, one tab per category. */
class ResizeCoroutine(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val categories = withContext(Dispatchers.IO) {
            val json = UiHelpers.readRawResourceText(AppContext.get().resources, R.raw.sky_wizard_backgrounds)
            // A LinkedHashMap keeps the JSON's key order, so the categories, and the tabs built
            // from them, follow the order in the file.
            val type = object : TypeToken<LinkedHashMap<String, List<PhotoBackground>>>() {}.type
            val map: LinkedHashMap<String, List<PhotoBackground>> = AppConfig.gson.fromJson(json, type)
            map.map { (name, skies) -> EditBackgroundItem(name, skies, false) }
        }
        // Mask 16379 replaces only backgrounds.
        viewModel.updateUi { SkyWizardUiModel.copy(it, null, null, categories, 0, null, 0f, 0f, null, null, null, false, false, null, null, 16379) }
    }
}
