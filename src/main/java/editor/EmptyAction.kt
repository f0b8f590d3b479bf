package editor

/** An action that does nothing (a dialog's cancel). */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
