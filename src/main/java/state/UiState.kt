package state

/** The shared tool screens' progress: idle, loading on or off, or done. */
sealed class UiState : error.BackgroundState {
    object Idle : UiState()

    data class Loading(val isLoading: Boolean) : UiState()

    object Done : UiState()
}
