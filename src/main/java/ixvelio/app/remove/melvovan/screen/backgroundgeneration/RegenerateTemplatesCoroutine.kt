package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import androidx.core.net.toUri
import ixvelio.app.remove.melvovan.data.template.Template
import app.util.orFalse

// Generates a new background for each template from its replaceable concept image and puts the
// updated template into the requested templates; stops at the first failed generation
suspend fun BackgroundGenerationViewModel.regenerateTemplates(
    badTemplates: List<Template>,
) {
    // Templates without a replaceable concept image are skipped.
    badTemplates.forEach { template ->
        val replaceableImage =
            template.concepts
                .find { it.isReplaceable.orFalse() }
                ?.image
                ?: return@forEach
        // A failed generation ends the whole loop, so the templates after it are left unchanged.
        val newImage =
            generateBackground(
                template.background?.generationStyleId ?: "",
                template.aspectRatio,
                replaceableImage.path?.toUri(),
                replaceableImage.width.toInt(),
                replaceableImage.height.toInt(),
                removedImageData.maskUri
            ) ?: return
        // The new id gets the current time in milliseconds appended, so it differs from the
        // original.
        val newTemplate =
            template.copy(
                id = "${template.id}${System.currentTimeMillis()}",
                background = template.background?.copy(image = newImage)
            )
        // Replaces the entry matching the old id. If there are no requested templates yet, the
        // result is an empty list.
        val newValue =
            requestedTemplates?.map { if (it.id == template.id) newTemplate else it } ?: emptyList()
        updateRequestedTemplates(newValue)
    }
}
