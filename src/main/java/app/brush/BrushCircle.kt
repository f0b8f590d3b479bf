package app.brush

/** A brush dot, in image coordinates. */
data class BrushCircle(val x: Float, val y: Float, val radius: Float)
