/*
 * Single callback that receives whichever CropOption the user picked.
 */
package ixvelio.app.remove.screen.photoeditor.crop

interface CropListener {
    fun onCropSelected(item: CropOption)
}
