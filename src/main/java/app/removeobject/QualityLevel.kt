package app.removeobject

/** How large a result is saved: HIGH caps the longer side at value, BEST keeps the full size. */
enum class QualityLevel(@JvmField val value: Int) {
    HIGH(2048),
    BEST(Int.MAX_VALUE)
}
