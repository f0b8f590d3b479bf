/*
 * Fetches graphics.json from a fixed path under ImageUrls.baseUrl through the view model's
 * repository.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import ixvelio.app.remove.network.model.CustomResult
import images.ImageUrls

class GraphicsJsonLoader ( val viewModel : GraphicViewModel) {

    suspend fun load() =
        viewModel.repository.fetch(ImageUrls.baseUrl + "magiccut/templates/jsons/graphics.json")

}
