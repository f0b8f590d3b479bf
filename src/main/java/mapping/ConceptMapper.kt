package mapping

import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

object ConceptMapper {
    /** A cut-out as a new image layer at the canvas centre, half the canvas wide. */
    fun toConcept(data: RemovedImageData, ratio: AspectRatio): Concept {
        val box = data.originBox
        val width = ratio.width / 2f
        val height = if (box.width() > 0) width * box.height() / box.width() else width
        return Concept(
            id = data.rmbgUri.toString(),
            image = Image(path = data.rmbgUri.toString(), width = width, height = height),
            label = data.label
        )
    }
}
