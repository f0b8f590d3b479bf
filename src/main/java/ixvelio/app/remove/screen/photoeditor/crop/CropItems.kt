/*
 * Declares the crop menu's entries as singleton CropOption objects, each giving a title string, a
 * key and an icon.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import ixvelio.app.remove.R

object NoCropItem : CropOption(R.string.crop_preset_free, "free", R.drawable.ic_ratio_free_normal)

object ResetItem : CropOption(R.string.crop_preset_original, "reset", R.drawable.ic_ratio_original)

object FlipItem : CropOption(R.string.crop_flip, "flip", R.drawable.ic_crop_flip)

object RotateItem : CropOption(R.string.crop_rotate, "rotate", R.drawable.ic_crop_rotate)

/**
 * The three fixed ratios share one icon, so only their titles and keys tell them apart.
 */
object SquareItem : CropOption(R.string.crop_ratio_1_1, "1:1", R.drawable.ic_ratio_normal)

object Ratio4x5Item : CropOption(R.string.crop_ratio_4_5, "4:5", R.drawable.ic_ratio_normal)

object Ratio9x16Item : CropOption(R.string.crop_ratio_9_16, "9:16", R.drawable.ic_ratio_normal)
