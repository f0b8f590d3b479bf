package imageload

import android.graphics.drawable.BitmapDrawable
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerBackgroundView

/** Hands the loaded image to the background layer, which then measures and places it. */
class BackgroundImageListener(
    private val view: LayerBackgroundView,
    private val kind: Int
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return
        view.bitmap = bitmap
        view.setImageBitmap(bitmap)
        view.requestLayout()
    }
}
