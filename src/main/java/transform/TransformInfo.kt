package transform

/** A layer's user transform; the translation is measured against a view of referenceWidth pixels. */
data class TransformInfo(
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val referenceWidth: Int = 1,
) {
    /** Measured against the view's width; height is not kept. */
    constructor(rotation: Float, scale: Float, translationX: Float, translationY: Float, width: Float, height: Float) :
        this(scale, rotation, translationX, translationY, width.toInt())
}
