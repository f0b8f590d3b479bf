/*
 * Handles two kinds of result for the sky wizard. Kind 1 reduces a loaded drawable to its average
 * colour and stores it as averageColor; any other kind writes a Boolean to isBusy.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** The sky request's callbacks: kind 1 gets the sky and its average colour, kind 2 the loading flag. */
class SkyWizardActivityCallback(
    private val activity: SkyWizardActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1) {
            val color = averageColor(value as Drawable)
            // Mask 16255 replaces only averageColor.
            activity.viewModel.updateUi { SkyWizardUiModel.copy(it, null, null, null, 0, null, 0f, 0f, color, null, null, false, false, null, null, 16255) }
        } else {
            activity.viewModel.isBusy.value = value as Boolean
        }
    }

    /**
     * Scaling to one pixel with filtering blends the whole image into a single colour, and the
     * alpha is dropped. A drawable that isn't a BitmapDrawable yields null, which is then written
     * to averageColor.
     */
    private fun averageColor(drawable: Drawable): Int? {
        val bitmap: Bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
        val small = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        return Color.rgb(Color.red(small.getPixel(0, 0)), Color.green(small.getPixel(0, 0)), Color.blue(small.getPixel(0, 0)))
    }
}
