/*
 * Maps each concept of the template to one layer, in the same order. A concept changes only when
 * it is marked replaceable and has an image: that image's path becomes the removed-background uri,
 * and its originPath becomes the original photo's uri. Every other field is copied unchanged.
 */
package layers

import app.util.orFalse
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

object TemplateLayers {
    /** The template's layers with the user's cut-out in each replaceable image. */
    fun toLayers(removedImageData: RemovedImageData, template: Template): List<Concept> =
        template.concepts.map { concept ->
            val image = concept.image
            // A replaceable concept without an image passes through unchanged.
            if (concept.isReplaceable.orFalse() && image != null) {
                concept.copy(
                    image = image.copy(
                        path = removedImageData.rmbgUri.toString(),
                        originPath = removedImageData.originUri.toString()
                    )
                )
            } else {
                concept
            }
        }
}
