package ixvelio.app.remove.melvovan.screen.home.list

import android.graphics.Bitmap
import ixvelio.app.remove.R

/** Paints the cell's container in the thumbnail's average colour. */
fun getDominantColor(bitmap: Bitmap, view: WhiteTemplateListItemView) {
    val pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
    val color = pixel.getPixel(0, 0)
    if (pixel !== bitmap) pixel.recycle()
    view.findViewById<android.view.View>(R.id.container)?.setBackgroundColor(color)
}
