package app.brush

/** A brush stroke segment, in image coordinates. */
data class BrushLine(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : BrushShape()
