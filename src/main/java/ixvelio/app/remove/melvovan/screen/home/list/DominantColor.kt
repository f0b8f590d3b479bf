package ixvelio.app.remove.melvovan.screen.home.list

import android.graphics.Bitmap
import ixvelio.app.remove.R

/**
 * Paints the white cell's container in the thumbnail's dominant colour (its average, read from the
 * bitmap scaled to one pixel), so the space around the thumbnail matches it.
 */
fun getDominantColor(bitmap: Bitmap, view: WhiteTemplateListItemView) {
    val pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
    val color = pixel.getPixel(0, 0)
    if (pixel !== bitmap) pixel.recycle()
    view.findViewById<android.view.View>(R.id.container)?.setBackgroundColor(color)
}
