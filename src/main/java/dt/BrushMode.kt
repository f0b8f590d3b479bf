package dt

/** What a mask touch-up stroke does: erase takes the subject away, restore brings it back. Tab order follows this order. */
enum class BrushMode {
    ERASE,
    RESTORE
}
