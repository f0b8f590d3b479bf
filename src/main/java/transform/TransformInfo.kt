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
)
