package app.brush

/** A brush stroke segment, in image coordinates. */
data class BrushLine(val startX: Float, val startY: Float, val endX: Float, val endY: Float)
