package galrelor

import android.graphics.Bitmap

/** An outline mask grown up to step pixels, kept so a larger outline can resume from it. */
class CachedOutlineMask(
    @JvmField val mask: Bitmap,
    @JvmField val step: Int,
    @JvmField val diagonalIndex: Int
) {
    val bitmap: Bitmap
        get() = mask

    val size: Int
        get() = step
}
