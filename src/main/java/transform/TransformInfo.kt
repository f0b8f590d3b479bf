package transform

/**
 * A layer's user transform: uniform scale, rotation in degrees, and a translation measured against
 * a view of referenceWidth pixels.
 */
data class TransformInfo(
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val referenceWidth: Int = 1,
) {
    /** From a view's own rotation, scale and translation, measured against its width; height is not kept. */
    constructor(rotation: Float, scale: Float, translationX: Float, translationY: Float, width: Float, height: Float) :
        this(scale, rotation, translationX, translationY, width.toInt())
}
