package templates

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import layers.TemplateLayers

/** The categories with the user's cut-out in every template's replaceable images. */
fun List<MelvoVanHomeTemplateCategory>.withRemovedImage(removedImage: RemovedImageData): List<MelvoVanHomeTemplateCategory> =
    map { category ->
        category.copy(items = category.items?.map { it.copy(concepts = TemplateLayers.toLayers(removedImage, it)) })
    }
