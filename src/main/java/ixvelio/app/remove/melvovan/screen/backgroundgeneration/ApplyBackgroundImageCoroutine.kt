/*
 * Shows a loading state while toolHelper.enhanceImage turns the template's background image path
 * into a uri, then opens the editor with a template copy that points at it. When no uri comes
 * back, the editor is never opened.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import ixvelio.app.remove.melvovan.data.template.Template
import app.core.AppLauncher as LayerEditorActivity

// Opens the layer editor with the template's background image path replaced by the uri
// obtained for it
suspend fun BackgroundGenerationActivity.applyBackgroundImage(template: Template) {
    toolHelper.showLoading(false)
    // The !! operators throw if the background, its image or its path is null.
    val generatedUrl = template.background!!.image!!.path!!
    val enhanceImage = toolHelper.enhanceImage(generatedUrl)
    toolHelper.hideLoading()
    if (enhanceImage == null) return

    val intent =
        LayerEditorActivity.createLayerEditorIntent(
            this,
            template.copy(
                background =
                template.background!!.copy(
                    image =
                    template.background!!.image!!.copy(path = enhanceImage.toString())
                )
            ),
            false,
            false
        )
    startActivity(intent)
}
