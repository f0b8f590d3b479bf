/*
 * Sets one tool's save counter to zero and writes the result back to preferences, inside a
 * coroutine in the view model's scope. A valid subscription or a null saveCounter makes it a
 * no-op.
 */
package app.dialogs

import androidx.lifecycle.viewModelScope
import util.SnapEditPrefs
import kotlinx.coroutines.launch

internal fun PlanViewModel.resetServiceCounter(serviceName: String) {
    viewModelScope.launch {
        if (SnapEditPrefs.isSubscriptionValid()) return@launch

        val counter = saveCounter ?: return@launch

        // Only the field matching serviceName becomes 0; "passport_maker" maps to norviTra and
        // "snap_bg" to melvoVan. For "restyle", restyle turns 0 and every other field keeps its
        // value. An unknown name copies the counter unchanged, and that copy is still written.
        val updatedCounter = counter.copy(
            removeObject = if (serviceName == "remove_object") 0 else counter.removeObject,
            enhanceImage = if (serviceName == "enhance_image") 0 else counter.enhanceImage,
            restyle = if (serviceName == "restyle") 0 else counter.restyle,
            anime = if (serviceName == "anime") 0 else counter.anime,
            removeBackground = if (serviceName == "remove_background") 0 else counter.removeBackground,
            skyWizard = if (serviceName == "sky_wizard") 0 else counter.skyWizard,
            restoration = if (serviceName == "restoration") 0 else counter.restoration,
            norviTra = if (serviceName == "passport_maker") 0 else counter.norviTra,
            editor = if (serviceName == "editor") 0 else counter.editor,
            melvoVan = if (serviceName == "snap_bg") 0 else counter.melvoVan,
            editorPreview = if (serviceName == "editor_preview") 0 else counter.editorPreview,
            enhanceVideo = if (serviceName == "enhance_video") 0 else counter.enhanceVideo
        )

        SnapEditPrefs.updateSaveCounter(updatedCounter)
    }
}
