package mathutils

/** The value bounded to [min]..[max]; for a range given upside down (min above max), its middle. */
fun Float.clampOrMidPoint(min: Float, max: Float): Float =
    if (min <= max) coerceIn(min, max) else (min + max) / 2f
