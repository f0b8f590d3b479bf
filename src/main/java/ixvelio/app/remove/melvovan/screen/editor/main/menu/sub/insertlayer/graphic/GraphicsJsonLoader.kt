package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import config.AppContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import urls.ClickBinder

class GraphicsJsonLoader ( val viewModel : GraphicViewModel) {

    /**
     * The base URL is read from the current app context on each call, then the fixed path is
     * added.
     */
    suspend fun load(): CustomResult<List<ImageGraphicCategory>> =
        viewModel.repository.fetch(ClickBinder.baseUrl(AppContext.current()) + "magiccut/templates/jsons/graphics.json")

}
