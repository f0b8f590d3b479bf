package state

/** Process-wide app state: whether the home screen is alive. */
object AppState {
    @JvmField
    var isActive: Boolean = false
}
