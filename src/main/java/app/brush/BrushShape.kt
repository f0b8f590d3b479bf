package app.brush

/** A piece of a brush stroke: a line segment or a dot. */
sealed class BrushShape
