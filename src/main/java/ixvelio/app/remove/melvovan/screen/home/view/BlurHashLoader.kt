package ixvelio.app.remove.melvovan.screen.home.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

/** Fills a template cell that has no thumbnail URL with the template drawn from its own background. */
object BlurHashLoader {
    fun setBlurHash(view: View, template: Template, width: Int, onLoaded: (Bitmap) -> Unit) {
        HomeTemplateUtils.loadThumbnail(view, template, width) { result: Any? ->
            // The drawing may end on a background thread; the cell is filled on the main thread.
            view.post {
                val path = (result as? Uri)?.path ?: return@post
                val bitmap = BitmapFactory.decodeFile(path) ?: return@post
                view.findViewById<ImageView>(R.id.view_thumbnail)?.setImageBitmap(bitmap)
                onLoaded(bitmap)
            }
            Unit
        }
    }
}
