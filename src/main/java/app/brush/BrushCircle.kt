package app.brush

/** A brush dot, in image coordinates. */
data class BrushCircle(val cx: Float, val cy: Float, val radius: Float) : BrushShape()
